/*
 * Shares AdMobHelper's load and flag handling with the other native-based adapters; isReady
 * returns the flag that AdMobHelper.loaded sets.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import android.view.View;

import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;

/**
 * Banner adapter: a Google native ad rendered into mansionpuzzle_banner_1.
 */
public class AdNativeBanner extends BannerAdAdapter {
    private final AdMobHelper nativeAd = new AdMobHelper(this);

    @Override
    public void loadAd() {
        nativeAd.loadNative();
    }

    @Override
    public View getBannerView() {
        // ready is cleared even when render returns null because no ad has loaded, so the caller
        // must handle a null view.
        ready = false;
        return nativeAd.render(R.layout.mansionpuzzle_banner_1);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "adnative";
    }
}
