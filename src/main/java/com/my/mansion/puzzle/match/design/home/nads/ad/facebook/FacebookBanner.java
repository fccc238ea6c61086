/*
 * Loads one Audience Network banner view, sized from the shared banner config, and hands it to the
 * caller through getBannerView. The SDK listener sets the inherited ready and loading flags and
 * reports each load, error and click to adsListener. needLoad gates loadAd: after a banner loads,
 * loadAd returns early until loadAdBanner sets needLoad again. getBannerView clears ready and
 * remembers the view it handed out, so that view can be destroyed when a newer one replaces it.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.facebook;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

public class FacebookBanner extends BannerAdAdapter {
    private AdView adView;
    private AdView shownView;
    /**
     * Starts true and is cleared by a successful load. While it is false, loadAd does nothing, so
     * a banner that has loaded is not requested again unless loadAdBanner is called.
     */
    boolean needLoad = true;
    @Override
    public void loadAd() {
        // When adData is null the method returns before onAdStartLoad, so adsListener hears
        // nothing about this attempt.
        if(!needLoad||adData==null){
            return;
        }
        try {

            // A test device is registered only when a test id is configured; an empty or null id
            // skips the call.
            if(!TextUtils.isEmpty(Constant.fbTestId)){
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if(Constant.childDirected) AdSettings.setMixedAudience(true);

            // The SDK is initialized here if app-level init has not yet run, so a load can be
            // requested at any time.
            if(!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }
            adId = adData.adId;
            // Style 0 uses a fixed 320x50 dp box scaled by density, for example density 2.0 gives
            // 640x100 px. Other styles fill the parent's width and take their height from the
            // configured unit size.
            if(AdConfigService.banner_style == 0){
                adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int)(com.my.mansion.puzzle.match.design.home.ads.common.AdSize.density*320) ,(int)(com.my.mansion.puzzle.match.design.home.ads.common.AdSize.density*50));
                adView.setLayoutParams(lp);
            }else {
                ViewGroup.LayoutParams lp;
                switch (com.my.mansion.puzzle.match.design.home.ads.common.AdSize.adSize){
                    case ADSIZE_UNIT_728:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_90);
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(com.my.mansion.puzzle.match.design.home.ads.common.AdSize.density*90));
                        adView.setLayoutParams(lp);
                        break;
                    case ADSIZE_UNIT_468:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                        // The 468 unit asks the SDK for a 50-high ad but gives it a 60 dp
                        // container, for example 180 px at density 3.0.
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(com.my.mansion.puzzle.match.design.home.ads.common.AdSize.density*60));
                        adView.setLayoutParams(lp);
                        break;
                    default:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(com.my.mansion.puzzle.match.design.home.ads.common.AdSize.density*50));
                        adView.setLayoutParams(lp);
                }
            }

            adView.setGravity(Gravity.BOTTOM);
            // Start is reported before the request is made, so it always comes before any listener
            // callback.
            adsListener.onAdStartLoad(adData);
            // Each call builds a new AdView and stores it in adView. An exception thrown while
            // building or loading is only logged, and adsListener gets no error callback for it.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(createAdListener()).build());

        } catch (Exception e) {
            DLog.e("loadAd error",e);
        }

    }

    /**
     * Sets needLoad again so a fresh request goes out even after an earlier success.
     */
    public void loadAdBanner() {
        needLoad = true;
        loadAd();
    }

    private AdListener createAdListener(){
        return new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The error text is the code and the message joined by a space, for example code
                // 1001 with message "m" gives "1001 m".
                ready = false;
                loading = false;
                adsListener.onAdError(adData,String.valueOf(adError.getErrorCode())+" "+adError.getErrorMessage(),null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ready = true;
                // Clearing needLoad blocks further loadAd calls until loadAdBanner is called.
                needLoad = false;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            // Banner impressions are not passed on to adsListener.
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    /**
     * Clears ready so the same loaded banner is not reported ready twice. Returns null if loadAd
     * never built a view.
     */
    @Override
    public View getBannerView() {
        ready = false;
        // The banner handed out before is released once a newer one takes its place.
        if (shownView != null && shownView != adView) shownView.destroy();
        shownView = adView;
        return adView;
    }

    /**
     * Returns only the flag that onAdLoaded sets and that onError and getBannerView clear.
     */
    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "facebook";
    }

}
