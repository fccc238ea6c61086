/*
 * Turns a message into a bidding price check. AdManager sends what 1 or 2 when a bidding slot
 * loads, and this handler calls back into checkFBidding on its looper.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fineboost.utils.DLog;

/**
 * Handler that runs the bidding check on the given looper; what 1 selects interstitial and what 2
 * selects video.
 */
class BiddingCheckHandler extends Handler {
    final AdManager adManager;
    /**
     * AdManager passes the main looper, so checks run on the main thread one at a time.
     */
    BiddingCheckHandler(AdManager manager, Looper looper) {
        super(looper);
        this.adManager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        String adType = "";
        switch(message.what) {
            case 1:
                adType = "interstitial";
                DLog.d("AdManager", "intersitial", null, "检测比价...fbiddingInterstitial");
                break;
            case 2:
                adType = "video";
                DLog.d("AdManager", "video", null, "检测比价...fbiddingVideo");
        }

        // Any other what value still reaches this call, with an empty type.
        this.adManager.checkFBidding(adType);
    }
}
