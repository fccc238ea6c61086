/*
 * Registers for one interstitial page's displayed, clicked and dismissed broadcasts, which
 * AdPageReceiver reports as show, click and close.
 */
package com.my.mansion.puzzle.match.design.home.adboost.receiver;

import android.content.Context;

import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapter;
import com.my.mansion.puzzle.match.design.home.adboost.adapter.AdAdapterListener;

/**
 * 插屏广告的展示、点击、关闭广播
 */
public class InterstitialReceiver extends AdPageReceiver {
    public InterstitialReceiver(Context context, String uniqueId, AdAdapter adapter, AdAdapterListener listener) {
        super(context, uniqueId, adapter, listener, "interstitial.displayed", "interstitial.clicked", "interstitial.dismissed");
    }
}
