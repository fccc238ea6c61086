/*
 * Runs AppLovin rewarded videos through an incentivized interstitial created on each loadAd for
 * the zone in adData.adId. loadAd preloads the ad, and the load listener stores it and sets the
 * flags. show requires isReady, then hands the stored ad, the current activity and four new
 * listeners to the SDK. Display callbacks produce the show, view, view-end and close events; the
 * reward listener sends onRewarded only on a verified reward, and the playback listener only logs.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

import java.util.Map;

public final class AppLovinVideo extends VideoAdAdapter {
    /**
     * Replaced by each loadAd, so isReady and show refer to the most recently created
     * interstitial.
     */
    private AppLovinIncentivizedInterstitial incentivizedAd;
    AppLovinAd ad;

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            if (!ApplovinSDK.ApplovinSDKInitialized) {
                ApplovinSDK.initAd();
            }
            // A new incentivized interstitial is created for the zone on every load, replacing the
            // reference to any earlier one.
            incentivizedAd = AppLovinIncentivizedInterstitial.create(adId, AppLovinSdk.getInstance(AppStart.mApp.getApplicationContext()));
            incentivizedAd.preload(createLoadListener());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("AppLovinVideo_loadAd error", e);
        }
    }


    private AppLovinAdLoadListener createLoadListener() {
        return new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                ad = appLovinAd;
                // The ad is kept because show passes it back to the same incentivized
                // interstitial.
                loading = false;
                ready = true;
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


    private AppLovinAdDisplayListener createDisplayListener() {
        return new AppLovinAdDisplayListener() {

            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                // onAdShow and onAdView are sent together when the ad appears, whereas the
                // interstitial adapter ties view events to video playback.
                adsListener.onAdShow(adData);
                adsListener.onAdView(adData);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // On hide, view end is reported before close; readiness is cleared here, though
                // isReady reads the SDK object instead of this flag.
                ready = false;
                loading = false;
                adsListener.onAdViewEnd(adData);
                adsListener.onAdClosed(adData);
            }
        };
    }

    private AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {
        return new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                if (DLog.isDebug()) {
                    DLog.d("AppLovinVideo", "createVideoPlaybackListener", getName(), "video", adData.page, "videoPlaybackBegan called!");
                }
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                if (DLog.isDebug()) {
                    DLog.d("AppLovinVideo", "createVideoPlaybackListener", getName(), "video", adData.page, "videoPlaybackEnded called!");
                }
            }
        };
    }

    private AppLovinAdRewardListener createRewardListener() {
        return new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map response) {
                // Only a verified reward reaches adsListener; over-quota, rejected,
                // failed-validation and declined outcomes are only logged, so callers see no
                // reward for them.
                adsListener.onRewarded(adData);
                if (DLog.isDebug()) {
                    DLog.d("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userRewardVerified called!");
                }
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map response) {
                if (DLog.isDebug()) {
                    DLog.d("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userOverQuota called!");
                }
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map response) {
                if (DLog.isDebug()) {
                    DLog.d("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userRewardRejected called!");
                }
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                if (DLog.isDebug()) {
                    DLog.d("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "validationRequestFailed called!");
                }
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                if (DLog.isDebug()) {
                    DLog.d("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userDeclinedToViewAd called!");
                }
            }
        };
    }

    @Override
    public void show(String page) {
        // If isReady is false the call returns silently before the page is recorded, so
        // adData.page keeps its previous value.
        if (!isReady()) return;
        try {
            adData.page = page;
            if (ad != null) {
                // The stored ad is shown through the interstitial that preloaded it, with the
                // reward, playback, display and click listeners passed in that order.
                incentivizedAd.show(ad, BaseAgent.currentActivity, createRewardListener(),
                        createVideoPlaybackListener(), createDisplayListener(), createClickListener());
            } else {
                DLog.d("applovin", "video", page, "show error currentAd is null !!!");
            }
        } catch (Exception e) {
            DLog.e("AppLovinVideo_show error", e);
        }


    }

    @Override
    public boolean isReady() {
        // Readiness depends on the SDK object existing and reporting its ad ready to display, so
        // the ready flag set by the load listener does not decide whether show proceeds.
        return incentivizedAd != null && incentivizedAd.isAdReadyToDisplay();
    }

    @Override
    public String getName() {
        return "applovin";
    }
}
