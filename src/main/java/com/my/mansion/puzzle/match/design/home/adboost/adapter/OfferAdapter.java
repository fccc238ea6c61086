/*
 * Prepares offer-wall ads and opens them in AdActivity. loadOfferAd stores the context, checks the
 * network and the offer data, registers an OfferAdReceiver tied to this instance's uniqueId and
 * reports a load. show and showTask then launch AdActivity with that same id, so they need the
 * context saved by loadOfferAd. onDestroy unregisters the receiver.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.my.mansion.puzzle.match.design.home.adboost.AdActivity;
import com.my.mansion.puzzle.match.design.home.adboost.AdError;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.receiver.OfferAdReceiver;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class OfferAdapter implements AdAdapter {
    /**
     * Random per instance; the same value is given to the receiver and put into every launched
     * intent as unique_id.
     */
    final private String uniqueId = UUID.randomUUID().toString();
    private AdAdapterListener listener;
    private Context context;

    private OfferAdReceiver receiver = null;

    public static boolean hasOffer(int adTaskType) {
        try {
            // Offers count only once the template is unzipped at upZipTemplatePath, which AdConfig
            // downloads when it is missing; any exception reads as no offer.
            if(!new File(SelfConstant.upZipTemplatePath).exists()) return false;
            List<SelfAdData> offers = DataAdapter.getOffer(adTaskType);
            return offers != null && offers.size()>0;
        } catch (Exception e) {
            DLog.e("hasOffer error", e);
            return false;
        }
    }

    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    public void loadOfferAd(Context context) {
        this.context = context;

        if (!DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            if(listener!=null){
                listener.onAdError(this, AdError.NETWORK_ERROR);
            }
            return;
        }

        if (!hasOffer(0)) {
            if(listener!=null) {
                listener.onAdError(this, AdError.NO_FILL);
            }
            return;
        }

        // Created once and reused, so it keeps the listener that was set when it was created;
        // register is still called on every load.
        if(receiver == null) {
            receiver = new OfferAdReceiver(context, uniqueId, this, listener);
        }
        receiver.register();
        if(listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        show(0);
    }

    public void show(int adTaskType) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("view_type", AdActivity.OFFER);
        intent.putExtra("ad_task_type", adTaskType);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as show except that view_type is OFFER_DETAIL.
     */
    public void showTask(int adTaskType) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("view_type", AdActivity.OFFER_DETAIL);
        intent.putExtra("ad_task_type", adTaskType);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if(receiver != null) {
            receiver.unregister();
            // Cleared so that a later loadOfferAd builds and registers a new receiver.
            receiver = null;
        }
    }
}
