/*
 * Chartboost rewarded-video adapter, built the same way as the interstitial one. loadAd registers
 * this adapter in ChartBoostSDK.videos and caches the parsed location; rewards and other events
 * arrive through ChartBoostSDK's delegate.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.chartboost;

import com.chartboost.sdk.Chartboost;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

/**
 * Ready while the SDK holds an ad cached for the location.
 */
public class ChartBoostVideo extends VideoAdAdapter {
    private String location;

    @Override
    public void loadAd() {
        location = ChartBoostSDK.start(this, ChartBoostSDK.videos);
        // Skipped when start returned null for a bad adId, which start has already reported.
        if (location != null) Chartboost.cacheRewardedVideo(location);
    }

    @Override
    public void show(String page) {
        super.show(page);
        Chartboost.showRewardedVideo(location);
    }

    @Override
    public boolean isReady() {
        return location != null && Chartboost.hasRewardedVideo(location);
    }

    @Override
    public String getName() {
        return "chartboost";
    }
}
