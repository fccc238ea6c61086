/*
 * Loads and shows a full-screen Audience Network interstitial. Each loadAd destroys the previous
 * ad object and requests a new one with a single listener that is reused. isReady first checks the
 * SDK's own loaded and invalidated state and then the ready flag set by that listener. show clears
 * ready and stores the page on adData before displaying the ad. Listener callbacks report load,
 * error, impression, click and close to adsListener, and onDestroy releases the ad.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

public class FacebookInterstitial extends InterstitialAdAdapter {
    /**
     * The ad object is replaced on every load and is null after onDestroy.
     */
    InterstitialAd interstitialAd;
    /**
     * Built once and shared by every ad this instance loads.
     */
    private InterstitialAdListener listener;

    @Override
    public void loadAd() {
        try {

            if(!TextUtils.isEmpty(Constant.fbTestId)){
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if(Constant.childDirected) AdSettings.setMixedAudience(true);

            if(!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }

            if(listener == null){
                listener = createListener();
            }

            // Init and start are both reported on every call, in this order, before the request is
            // made.
            adsListener.onAdInit(adData);

            adsListener.onAdStartLoad(adData);
            // The old ad is destroyed before the field is overwritten, so only one ad object is
            // held at a time.
            if(interstitialAd != null) interstitialAd.destroy();
            interstitialAd = new InterstitialAd(AppStart.mApp, adData.adId);
            // CacheFlag.ALL asks the SDK to cache all of the creative's assets as part of the
            // load.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .withCacheFlags(CacheFlag.ALL)
                    .build());

        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    /**
     * All three SDK checks must pass before the ready flag is consulted. For example, an ad that
     * is still loaded but was already shown returns false, because show cleared ready.
     */
    @Override
    public boolean isReady() {
        if (interstitialAd == null) {
            DLog.d("facebook interstitial is null！ ready-> false!");
            return false;
        }
        if (!interstitialAd.isAdLoaded()) {
            DLog.d("facebook interstitial isAdLoaded is false ready-> false!!");
            return false;
        }
        if (interstitialAd.isAdInvalidated()) {
            DLog.d("facebook interstitial isAdInvalidated() is false ready-> false!!!");
            return false;
        }
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // ready is cleared even when there is no ad to show.
            ready = false;
            if(interstitialAd!=null){
                // The page is set before show so adData carries it when later callbacks pass
                // adData to adsListener.
                adData.page = page;
                interstitialAd.show(interstitialAd.buildShowAdConfig().build());
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    private InterstitialAdListener createListener(){
        return new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData,String.valueOf(adError.getErrorCode())+" "+adError.getErrorMessage(),null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                // Success is reported only if the current ad confirms it has loaded. Otherwise
                // ready stays false and adsListener gets neither success nor error.
                if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                    ready = true;
                    adsListener.onAdLoadSucceeded(adData);
                }else {
                    ready = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            // The impression callback is what adsListener receives as onAdShow.
            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
            }
        };
    }

    @Override
    public void onDestroy() {
        // Nulling the field makes isReady return false and show do nothing afterwards.
        if(interstitialAd!=null){
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
