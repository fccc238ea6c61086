/*
 * Turns an ad page's broadcasts into AdAdapterListener callbacks. Subclasses pass only the
 * broadcast names, and listen joins each name with the uniqueId, so each ad instance hears only
 * its own page.
 */
package com.my.mansion.puzzle.match.design.home.adboost.receiver;

import android.content.Context;
import android.content.Intent;

import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;

/**
 * An ad page's broadcasts "<page>.displayed", ".clicked" and ".dismissed" as the adapter
 * listener's onAdShow, onAdClicked and onAdClose.
 */
abstract class AdPageReceiver extends BaseReceiver {
    private final AdAdapter adapter;
    private final AdAdapterListener listener;

    AdPageReceiver(Context context, String uniqueId, AdAdapter adapter, AdAdapterListener listener, String... names) {
        super(context);
        this.adapter = adapter;
        this.listener = listener;
        listen(uniqueId, names);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is ignored.
        if (listener == null) {
            return;
        }
        // Any name not ending in ".displayed" or ".clicked", such as "more.dismissed", counts as a
        // close.
        String name = name(intent);
        if (name.endsWith(".displayed")) {
            listener.onAdShow(adapter);
        } else if (name.endsWith(".clicked")) {
            listener.onAdClicked(adapter);
        } else {
            listener.onAdClose(adapter);
        }
    }
}
