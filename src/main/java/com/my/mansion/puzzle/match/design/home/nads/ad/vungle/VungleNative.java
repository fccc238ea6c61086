/*
 * Vungle native adapter. loadAd loads the placement through VungleSDK, and bindView takes the
 * native ad, renders it into adLayout and reports the show.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.vungle;

import com.my.mansion.puzzle.match.design.home.nads.ad.NativeAdAdapter;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;

/**
 * The native ad is taken from the loaded placement in bindView; NativeManager drives its
 * visibility and end through vungleNativeAd.
 */
public class VungleNative extends NativeAdAdapter {
    public VungleNativeAd vungleNativeAd;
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
    public void bindView(String page) {
        adData.page = page;
        // The page is set first, even when there is no layout or no loaded ad to bind.
        if (adLayout == null || !ready) return;
        VungleNativeAd ad = Vungle.getNativeAd(placementId, VungleSDK.play(this));
        if (ad == null) return;
        // The ad shown before is finished before it is replaced, so only one native ad stays
        // active.
        if (vungleNativeAd != null) vungleNativeAd.finishDisplayingAd();
        vungleNativeAd = ad;
        // ready is cleared only after a native ad was obtained; a null ad leaves it set for a
        // later try.
        ready = false;
        adLayout.removeAllViews();
        adLayout.addView(ad.renderNativeView());
        adsListener.onAdShow(adData);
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
