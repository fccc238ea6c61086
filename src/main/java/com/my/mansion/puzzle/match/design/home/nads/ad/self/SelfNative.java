/*
 * Builds the in-house template native ad and places it in the adapter's layout. Each loadAd makes
 * a new NativeAdView with a new listener, reports init and start, and loads it. The listener sets
 * ready on success, and clears ready and loading on an error or show. It also forwards errors and
 * clicks to adsListener. bindView puts the current view into adLayout only when a layout, a view
 * and an in-house native ad for the page all exist.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.self;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.adboost.NativeAdView;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.NativeAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;

/**
 * 自建模板广告
 */
public class SelfNative extends NativeAdAdapter {
    /**
     * Every loadAd replaces this with a new view, so bindView always shows the most recent one.
     */
    private NativeAdView nativeAdView;
    private static SelfNative instance;

    private SelfNative() {
        //创建adData
        adData = new AdsData(getName(), "native");
        adData.adId = getName();
    }

    public static SelfNative getInstance() {
        if (instance == null) {
            instance = new SelfNative();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        // Unlike SelfBanner, onAdInit is reported on every load, not just the first.
        adsListener.onAdInit(adData);
        nativeAdView = new NativeAdView(AppStart.mApp);
        nativeAdView.setAdListener(createAdListener());
        this.loading = true;
        nativeAdView.loadAd();
        adsListener.onAdStartLoad(adData);
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdError(String message) {
                SelfNative.this.ready = false;
                SelfNative.this.loading = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onAdLoaded() {
                // Success only sets the flags; adsListener gets no load-succeeded event from this
                // adapter.
                SelfNative.this.ready = true;
                SelfNative.this.loading = false;
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdShow() {
                // After showing, ready is cleared, so a new loadAd is needed before isReady turns
                // true again.
                super.onAdShow();
                SelfNative.this.ready = false;
                SelfNative.this.loading = false;
            }
        };
    }

    /**
     * 绑定View
     *
     * @param adPage 广告页面
     */
    @Override
    public void bindView(String adPage) {
        // The page is recorded even when nothing ends up being bound.
        adData.page = adPage;
        if (adLayout != null && nativeAdView != null
                && DataAdapter.hasSelfAd("native", adPage)) {
            // The old children are removed, so the layout holds only this view; onAdShow is
            // reported before the view is added.
            adLayout.removeAllViews();
            adsListener.onAdShow(adData);
            adLayout.addView(nativeAdView);
            nativeAdView.showAd();
        }
    }

    @Override
    public boolean isReady() {
        // Only the flag is checked; whether nativeAdView exists is not.
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
