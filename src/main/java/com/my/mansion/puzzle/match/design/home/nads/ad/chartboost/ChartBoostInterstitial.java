/*
 * Chartboost interstitial adapter. loadAd registers this adapter with ChartBoostSDK, which takes
 * the location from adId, then asks Chartboost to cache that location. Load, show, click and
 * dismiss events reach the adapter through ChartBoostSDK's delegate.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.chartboost;

import com.chartboost.sdk.Chartboost;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

/**
 * Ready while the SDK holds an ad cached for the location.
 */
public class ChartBoostInterstitial extends InterstitialAdAdapter {
    private String location;

    @Override
    public void loadAd() {
        location = ChartBoostSDK.start(this, ChartBoostSDK.interstitials);
        // A null location means start has already reported the bad adId through onAdError, so
        // nothing is cached.
        if (location != null) Chartboost.cacheInterstitial(location);
    }

    @Override
    public void show(String page) {
        super.show(page);
        Chartboost.showInterstitial(location);
    }

    @Override
    public boolean isReady() {
        return location != null && Chartboost.hasInterstitial(location);
    }

    @Override
    public String getName() {
        return "chartboost";
    }
}
