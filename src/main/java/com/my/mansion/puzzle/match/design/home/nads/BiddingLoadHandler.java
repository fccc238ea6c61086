/*
 * Turns handler messages into bidding ad loads: the message's what code picks an ad type,
 * AdManager supplies the matching bidding adapter, and that adapter's loadAd runs on this
 * handler's looper thread. The only state is the AdManager passed in at construction.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;

/**
 * Handler for bidding loads: what 1 loads the interstitial bidding adapter, and what 2 loads the
 * video one.
 */
class BiddingLoadHandler extends Handler {
    final AdManager adManager;
    BiddingLoadHandler(AdManager manager, Looper looper) {
         super(looper);
        this.adManager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        AdAdapter biddingAdapter = null;
        String adType = null;
        // Case 2 ends the switch, so it needs no break; any other what value leaves adType null.
        switch(message.what) {
            case 1:
                adType = "interstitial";
                DLog.d("AdManager", "intersitial", null, "开启随机时间load...fbiddingInterstitial");
                break;
            case 2:
                adType = "video";
                DLog.d("AdManager", "video", null, "开启随机时间load...fbiddingVideo");
        }

        // Other what values pass a null type here. When no adapter is returned, nothing is loaded.
        biddingAdapter = this.adManager.getBiddingAdapter(adType);
        if (biddingAdapter == null) {
            return;
        } else {
            biddingAdapter.loadAd();
        }
    }
}
