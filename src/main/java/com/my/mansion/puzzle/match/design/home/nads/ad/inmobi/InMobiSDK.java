package com.my.mansion.puzzle.match.design.home.nads.ad.inmobi;

import com.fineboost.core.plugin.AppStart;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

import java.util.Map;

/**
 * Shared by the InMobi adapters: the SDK starts on the first load. adId is accountId_placementId,
 * the placement a number.
 */
final class InMobiSDK {
    interface Loader {
        void load(long placementId);
    }

    static void load(final AdAdapter a, final Loader loader) {
        String[] id = a.adData.adId.split("_", 2);
        final long placementId;
        try {
            placementId = Long.parseLong(id[1]);
        } catch (RuntimeException e) {
            failed(a, "inmobi adId is not accountId_placementId: " + a.adData.adId, e);
            return;
        }
        a.adsListener.onAdStartLoad(a.adData);
        if (InMobiSdk.isSDKInitialized()) {
            loader.load(placementId);
        } else {
            InMobiSdk.init(AppStart.mApp, id[0], new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    if (error == null) {
                        loader.load(placementId);
                    } else {
                        failed(a, error.getMessage(), null);
                    }
                }
            });
        }
    }

    static void loaded(AdAdapter a) {
        a.ready = true;
        a.loading = false;
        a.adsListener.onAdLoadSucceeded(a.adData);
    }

    static void failed(AdAdapter a, String msg, Exception e) {
        a.ready = false;
        a.loading = false;
        a.adsListener.onAdError(a.adData, msg, e);
    }

    /** For interstitials and videos: show, (video: reward,) close. */
    static InterstitialAdEventListener listener(final AdAdapter a) {
        return new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                loaded(a);
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                failed(a, status.getMessage(), null);
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {
                a.adsListener.onAdShow(a.adData);
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial ad) {
                failed(a, "inmobi display failed", null);
            }

            @Override
            public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
                a.adsListener.onAdClicked(a.adData);
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
                if (a instanceof VideoAdAdapter && ((VideoAdAdapter) a).needRewarded) {
                    a.adsListener.onRewarded(a.adData);
                }
            }

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                a.ready = false;
                a.adsListener.onAdClosed(a.adData);
            }
        };
    }
}
