/*
 * Native adapter that loads through its own AdMobHelper and, on bindView, places the rendered view
 * in adLayout at full width and height. adLayout must be set before bindView. A successful bind
 * clears ready and reports onAdShow, with the page stored in adData.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import android.view.View;
import android.view.ViewGroup;

import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.nads.ad.NativeAdAdapter;

/**
 * Native adapter: a Google native ad rendered into mansionpuzzle_native_1 inside adLayout.
 */
public class AdMobNative extends NativeAdAdapter {
    /**
     * One helper per adapter, so each adapter keeps its own last loaded ad.
     */
    private final AdMobHelper nativeAd = new AdMobHelper(this);

    @Override
    public void loadAd() {
        nativeAd.loadNative();
    }

    /** Shows the last loaded ad (again on a later call); nothing before a load succeeded. */
    @Override
    public void bindView(String page) {
        adData.page = page;
        View adView = nativeAd.render(R.layout.mansionpuzzle_native_1);
        if (adLayout == null || adView == null) {
            return;
        }
        adLayout.removeAllViews();
        adLayout.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ready = false;
        adsListener.onAdShow(adData);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "admob";
    }
}
