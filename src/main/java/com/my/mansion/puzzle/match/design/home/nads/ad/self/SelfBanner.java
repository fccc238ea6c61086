/*
 * Wraps the in-house BannerAdView as a single shared banner adapter. loadAd creates the view and
 * its listener once, on the application context. On every call it then picks the size from the
 * banner style config and starts a load. The listener moves the ready and loading flags and passes
 * errors and clicks to adsListener. getBannerView uses up readiness and returns the view only when
 * DataAdapter reports an in-house banner.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.self;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.adboost.AdSize;
import com.my.mansion.puzzle.match.design.home.adboost.BannerAdView;
import com.my.mansion.puzzle.match.design.home.adboost.listener.AdListener;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

public class SelfBanner extends BannerAdAdapter {
    private BannerAdView adView;
    /**
     * Shared instance, made by the first getInstance call.
     */
    private static SelfBanner instance;

    /**
     * Both the name and the adId of adData come from getName(), so every banner event reports
     * "fineadboost" for each.
     */
    private SelfBanner() {
        //创建adData
        adData = new AdsData(getName(), "banner");
        adData.adId = getName();
    }

    public static SelfBanner getInstance() {
        if (instance == null) {
            instance = new SelfBanner();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        // Only the first load creates the view, attaches the listener and reports onAdInit; later
        // calls reuse the same view.
        if (adView == null) {
            adsListener.onAdInit(adData);
            adView = new BannerAdView(AppStart.mApp);
            adView.setAdListener(createAdListener());
        }
        // The size is chosen again on every load: banner_style 0 gives BANNER, and any other value
        // gives SMART_BANNER.
        if (AdConfigService.banner_style == 0) {
            adView.setAdSize(AdSize.BANNER);
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        // The listener's onAdLoaded and onAdError clear this flag.
        this.loading = true;
        adView.loadAd();
        adsListener.onAdStartLoad(adData);
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdError(String message) {
                SelfBanner.this.ready = false;
                SelfBanner.this.loading = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onAdLoaded() {
                // A successful load only sets the flags; adsListener gets no load-succeeded event
                // here.
                SelfBanner.this.ready = true;
                SelfBanner.this.loading = false;
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public View getBannerView() {
        // Readiness is cleared on handout, so isReady stays false until the next onAdLoaded.
        ready = false;
        // showAd runs whenever the view exists, even when the method then returns null because
        // DataAdapter.hasSelfAd("banner", null) is false.
        if (adView != null) {
            adView.showAd();
        }
        //判断是否有自家广告
        return DataAdapter.hasSelfAd("banner", null) ? adView : null;
    }

    @Override
    public boolean isReady() {
        // The adapter flag and the view's own readiness must both be true.
        return ready && adView != null && adView.isReady();
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
