/*
 * Wraps the full-screen interstitial: loadInterstitialAd checks network, registers an
 * InterstitialReceiver tied to this adapter's random id and reports loaded, show launches
 * AdActivity for a given page, and onDestroy unregisters the receiver. The receiver is created
 * once with the listener current then, so set the listener before the first load.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.my.mansion.puzzle.match.design.home.adboost.AdActivity;
import com.my.mansion.puzzle.match.design.home.adboost.AdError;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.receiver.InterstitialReceiver;

import java.util.UUID;

/**
 * 插屏广告
 */
public class InterstitialAdapter implements AdAdapter {
    private AdAdapterListener listener;
    private Context context;
    private InterstitialReceiver receiver;
    private final String uniqueId = UUID.randomUUID().toString();

    /**
     * 是否有插屏广告（page 参数未使用）
     */
    public static boolean hasInterstitial(String page) {
        return DataAdapter.hasAdDataByType("interstitial");
    }

    /**
     * 设置广告监听器
     */
    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitialAd(Context context) {
        this.context = context;
        // Offline loads fail with NETWORK_ERROR and register no receiver.
        if (!DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            if (listener != null) {
                listener.onAdError(this, AdError.NETWORK_ERROR);
            }
            return;
        }
        if (receiver == null) {
            receiver = new InterstitialReceiver(context, uniqueId, this, listener);
        }
        receiver.register();
        // Loaded is reported as soon as the receiver is registered, without checking for
        // interstitial data.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show(String page) {
        // Unlike ExitAdapter, nothing is launched when no interstitial data exists, and the caller
        // gets no signal.
        if (DataAdapter.hasAdDataByType("interstitial")) {
            Intent intent = new Intent(context, AdActivity.class);
            intent.putExtra("unique_id", uniqueId);
            intent.putExtra("view_type", AdActivity.INTERSTITAL);
            intent.putExtra("page", page);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the receiver lets a later load register a fresh one.
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }

}
