/*
 * Wraps the "more games" screen: hasMore checks readiness, loadMoreAd registers a MoreAdReceiver
 * tied to this adapter's random id and reports loaded, show launches AdActivity in MORE mode, and
 * onDestroy unregisters the receiver. The receiver keeps the listener it was created with.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.AdActivity;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.receiver.MoreAdReceiver;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 更多广告
 */
public class MoreAdapter implements AdAdapter {
    private Context context;
    private MoreAdReceiver receiver = null;
    private final String uniqueId = UUID.randomUUID().toString();
    private AdAdapterListener listener;

    /**
     * Ready only when the unzipped template directory exists and the "more" pool is non-empty; any
     * exception counts as not ready.
     */
    public static boolean hasMore() {
        try {
            File file = new File(SelfConstant.upZipTemplatePath);
            if (!file.exists()) {
                return false;
            }
            List list = DataAdapter.getSelfAdData("more");
            if (list == null || list.size() <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            DLog.e("hasMore error", e);
        }
        return false;
    }

    /**
     * 设置广告监听器
     */
    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * 加载更多广告
     */
    public void loadMoreAd(Context context) {
        this.context = context;
        // Reloading reuses the existing receiver and registers it again; no network or data check
        // is made here.
        if (receiver == null) {
            receiver = new MoreAdReceiver(context, uniqueId, this, listener);
        }
        receiver.register();
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Launches whether or not hasMore is true, and sends no page extra.
     */
    public void show() {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("view_type", AdActivity.MORE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Nulling the receiver lets a later load create and register a new one.
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }


}
