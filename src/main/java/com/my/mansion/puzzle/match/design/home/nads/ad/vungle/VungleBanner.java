/*
 * Vungle banner adapter. VungleSDK.load returns the placement id, and its Loader asks Banners to
 * load that placement. getBannerView then takes the banner, using the play callback from
 * VungleSDK.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.vungle;

import android.view.View;

import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;

/**
 * The SDK's banner view is taken from the loaded placement when it is asked for.
 */
public class VungleBanner extends BannerAdAdapter {
    private String placementId;

    @Override
    public void loadAd() {
        placementId = VungleSDK.load(this, new VungleSDK.Loader() {
            @Override
            public void load(String placementId, LoadAdCallback callback) {
                Banners.loadBanner(placementId, callback);
            }
        });
    }

    @Override
    public View getBannerView() {
        // ready is cleared when the view is taken, so each loaded banner is handed out once.
        ready = false;
        return Banners.getBanner(placementId, VungleSDK.play(this));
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
