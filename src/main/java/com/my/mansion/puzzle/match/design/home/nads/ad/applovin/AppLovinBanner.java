/*
 * Wraps an AppLovin banner view as a BannerAdAdapter. loadAd creates a fresh banner-sized view,
 * attaches four listeners and asks it for the next ad. The listeners turn AppLovin callbacks into
 * the ready and loading flags and into adsListener events, so load results, clicks and display
 * failures all reach one listener. getBannerView returns the view from the latest loadAd call.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.applovin;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;

public class AppLovinBanner extends BannerAdAdapter {
    AppLovinAd ad;
    /**
     * Replaced on every loadAd call, so a view fetched earlier through getBannerView is no longer
     * the one this adapter loads into.
     */
    private AppLovinAdView adView;

    private AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {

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
            // The integer AppLovin error code is turned into a string, so a code of 5 reaches
            // onAdError as "5".
            adsListener.onAdError(adData, code + "", null);
        }
    };

    private AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {

        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            if (DLog.isDebug()) {
                DLog.d("AppLovinBanner_AppLovinAdDisplayListener_adDisplayed!");
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // Hiding clears readiness, so isReady reports false until another ad is received.
            ready = false;
            loading = false;
            if (DLog.isDebug()) {
                DLog.d("AppLovinBanner_AppLovinAdDisplayListener_adHidden!");
            }
        }
    };

    private AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            adsListener.onAdClicked(adData);
        }
    };

    private AppLovinAdViewEventListener viewEventListener = new AppLovinAdViewEventListener() {
        @Override
        public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            if (DLog.isDebug()) {
                DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adOpenedFullscreen!");
            }
        }

        @Override
        public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            if (DLog.isDebug()) {
                DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adClosedFullscreen!");
            }
        }

        @Override
        public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            if (DLog.isDebug()) {
                DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adLeftApplication!");
            }
        }

        @Override
        public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode message) {
            // A display failure is handled like a load failure: both flags are cleared and the
            // error code's string form is sent to onAdError.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, message.toString(), null);
            if (DLog.isDebug()) {
                DLog.d("AppLovinBanner_AppLovinAdViewEventListener_adFailedToDisplay!");
            }
        }
    };

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            // Initialization runs only when the shared flag says the SDK is not yet up; this class
            // reads the flag but never sets it.
            if (!ApplovinSDK.ApplovinSDKInitialized) {
                ApplovinSDK.initAd();
            }
            adView = new AppLovinAdView(AppLovinAdSize.BANNER, AppStart.mApp);
            adView.setAdLoadListener(loadListener);
            adView.setAdDisplayListener(displayListener);
            adView.setAdClickListener(clickListener);
            adView.setAdViewEventListener(viewEventListener);
            // onAdStartLoad fires after every listener is attached and before loadNextAd is
            // called, so the start event precedes any result callback from this view.
            adsListener.onAdStartLoad(adData);
            adView.loadNextAd();
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("AppLovinBannerException loadAd is error: " + e.getMessage());
        }
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
