/*
 * Routes the exit page's three broadcasts for one uniqueId (exit, no and ad click) to an
 * ExitAdapterListener.
 */
package com.my.mansion.puzzle.match.design.home.adboost.receiver;

import android.content.Context;
import android.content.Intent;

import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.ExitAdapterListener;

/**
 * 退出页的退出、取消、广告点击广播
 */
public class ExitReceiver extends BaseReceiver {
    private final AdAdapter adapter;
    private final ExitAdapterListener listener;

    public ExitReceiver(Context context, String uniqueId, AdAdapter adapter, ExitAdapterListener listener) {
        super(context);
        this.adapter = adapter;
        this.listener = listener;
        listen(uniqueId, "interstitial.exit.clicked", "interstitial.no.clicked", "interstitial.clicked");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is ignored.
        if (listener == null) {
            return;
        }
        // Matches the full name. Anything other than the exit and no buttons, which here can only
        // be "interstitial.clicked", is reported as an ad click.
        switch (name(intent)) {
            case "interstitial.exit.clicked":
                listener.onExitClicked(adapter);
                break;
            case "interstitial.no.clicked":
                listener.onNoClicked(adapter);
                break;
            default:
                listener.onAdClicked(adapter);
        }
    }
}
