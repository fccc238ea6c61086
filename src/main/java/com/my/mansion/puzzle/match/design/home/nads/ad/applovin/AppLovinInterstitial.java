/*
 * Loads and shows AppLovin interstitials for the zone given by adData.adId. loadAd asks the SDK ad
 * service for the next ad in that zone, and the load listener stores it. show builds a new
 * interstitial dialog each time, attaches fresh display, click and playback listeners, and renders
 * the stored ad. The listeners map AppLovin callbacks onto adsListener events and reset the flags
 * on load failure or hide.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

public class AppLovinInterstitial extends InterstitialAdAdapter {
    AppLovinAd ad;


    @Override
    public void loadAd() {
        try {
            if (!ApplovinSDK.ApplovinSDKInitialized) {
                ApplovinSDK.initAd();
            }
            adId = adData.adId;
            // The request targets the zone copied into adId on the previous line; if this call
            // throws, onAdStartLoad is skipped and the error is only logged.
            AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()).getAdService().loadNextAdForZoneId(adId, createLoadListener());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("AppLovinInterstitial_loadAd error", e);
        }
    }


    private AppLovinAdLoadListener createLoadListener() {
        return new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                ad = appLovinAd;
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void failedToReceiveAd(int code) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, code + "", null);
            }
        };
    }

    private AppLovinAdClickListener createClickListener() {
        return new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                adsListener.onAdClicked(adData);
            }
        };
    }

    private AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {
        return new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                // onAdView and onAdViewEnd are tied to video playback start and end here, while
                // the display callbacks send onAdShow and onAdClosed.
                adsListener.onAdView(adData);
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                // percentViewed and fullyWatched are ignored, so any end of playback counts as
                // view end.
                adsListener.onAdViewEnd(adData);

            }

        };
    }

    private AppLovinAdDisplayListener createDisplayListener() {
        return new AppLovinAdDisplayListener() {

            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                adsListener.onAdShow(adData);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // Hiding clears readiness, so isReady reports false until the next successful
                // load.
                ready = false;
                loading = false;
                adsListener.onAdClosed(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // The page is stored on adData before showing, so later listener events carry the page
            // that asked for this display.
            adData.page = page;
            final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()), AppStart.mApp.getApplicationContext());
            interstitialAd.setAdDisplayListener(createDisplayListener());
            interstitialAd.setAdClickListener(createClickListener());
            interstitialAd.setAdVideoPlaybackListener(createVideoPlaybackListener());
            // show does not check isReady and only guards against no ad having been received; in
            // that case nothing is shown and no adsListener event is sent.
            if (ad != null) {
                interstitialAd.showAndRender(ad);
            } else {
                DLog.d("applovin", "interstitial", page, "show error currentAd is null !!!");
            }
        } catch (Exception e) {
            DLog.e("AppLovinInterstitial_show error", e);
        }
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
