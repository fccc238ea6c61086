/*
 * Wraps the full-screen exit prompt: loadExitAd registers an ExitReceiver tied to this adapter's
 * random id and reports loaded at once, show launches AdActivity as an interstitial on the "exit"
 * page, and onDestroy unregisters the receiver. The receiver is built with the listener current at
 * first load, so set the listener before that.
 */
package com.my.mansion.puzzle.match.design.home.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.my.mansion.puzzle.match.design.home.adboost.AdActivity;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.receiver.ExitReceiver;

import java.util.UUID;

/**
 * 退出广告
 */
public class ExitAdapter implements AdAdapter {
    private ExitAdapterListener listener;
    private Context context;
    private ExitReceiver receiver;
    /**
     * Shared with the receiver and sent in every intent, pairing launched screens with this
     * adapter.
     */
    private final String uniqueId = UUID.randomUUID().toString();

    /**
     * 设置广告监听器
     */
    public void setExitAdapterListener(ExitAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * 加载退出广告
     */
    public void loadExitAd(Context context) {
        this.context = context;
        if (receiver == null) {
            receiver = new ExitReceiver(context, uniqueId, this, listener);
        }
        receiver.register();
        // onAdLoaded fires without checking for ad data; show decides that instead.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        // The activity opens even when no exit ad exists; show_ad tells it whether to display one.
        boolean show = DataAdapter.hasSelfAd("interstitial", "exit");
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("unique_id", uniqueId);
        intent.putExtra("view_type", AdActivity.INTERSTITAL);
        intent.putExtra("page", "exit");
        intent.putExtra("show_ad", show);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }

}
