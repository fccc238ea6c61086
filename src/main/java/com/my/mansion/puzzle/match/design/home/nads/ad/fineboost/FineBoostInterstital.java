/*
 * Fineboost interstitial adapter. loadAd builds a fresh ad for the placement, attaches a
 * FineBoostListener that keeps ready and loading up to date and forwards events, then starts the
 * load.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.fineboost;

import com.fineboost.ads.InterstitialAd;
import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

/**
 * The maker's own ad network (not the self ads): adId is the placement id.
 */
public class FineBoostInterstital extends InterstitialAdAdapter {
    private InterstitialAd ad;

    @Override
    public void loadAd() {
        ad = new InterstitialAd(AppStart.mApp, adData.adId);
        ad.setAdListener(new FineBoostListener(this));
        adsListener.onAdStartLoad(adData);
        ad.loadAd();
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Cleared before showing, so isReady is false until a new load succeeds.
        ready = false;
        if (ad != null) ad.show();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "fineboost";
    }
}
