/*
 * Vungle interstitial adapter. loadAd keeps the placement id that VungleSDK.load returns, and the
 * Loader loads it with Vungle.loadAd. show plays that placement with VungleSDK's play callback.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.vungle;

import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

public class VungleInterstitial extends InterstitialAdAdapter {
    private String placementId;

    @Override
    public void loadAd() {
        placementId = VungleSDK.load(this, new VungleSDK.Loader() {
            @Override
            public void load(String placementId, LoadAdCallback callback) {
                Vungle.loadAd(placementId, callback);
            }
        });
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Cleared before playing, so isReady stays false until a new load.
        ready = false;
        Vungle.playAd(placementId, VungleSDK.play(this));
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "vungle";
    }
}
