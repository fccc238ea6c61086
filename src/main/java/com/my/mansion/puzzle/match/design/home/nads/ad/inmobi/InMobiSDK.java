/*
 * Gathers what the InMobi adapters share. load parses the placement from adId and reports
 * start-load. It then runs the adapter's Loader at once if the SDK is up, or else only after
 * InMobiSdk.init with the account id succeeds. The adapter creates its ad and reports through
 * loaded and failed, which set its ready and loading flags and notify adsListener. Interstitials
 * and videos use the full listener built here.
 */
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

    static void load(final AdAdapter adapter, final Loader loader) {
        // The limit of 2 keeps any further underscores in the placement part, so "acc_12_3" gives
        // "12_3", which then fails to parse.
        String[] id = adapter.adData.adId.split("_", 2);
        final long placementId;
        try {
            placementId = Long.parseLong(id[1]);
        } catch (RuntimeException e) {
            failed(adapter, "inmobi adId is not accountId_placementId: " + adapter.adData.adId, e);
            return;
        }
        // Start-load is reported only for an adId that parsed; a bad one goes straight to failed.
        adapter.adsListener.onAdStartLoad(adapter.adData);
        if (InMobiSdk.isSDKInitialized()) {
            loader.load(placementId);
        } else {
            // The placement is loaded only in the init callback and only when it reports no error;
            // an init error fails this adapter's load.
            InMobiSdk.init(AppStart.mApp, id[0], new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    if (error == null) {
                        loader.load(placementId);
                    } else {
                        failed(adapter, error.getMessage(), null);
                    }
                }
            });
        }
    }

    static void loaded(AdAdapter adapter) {
        adapter.ready = true;
        adapter.loading = false;
        adapter.adsListener.onAdLoadSucceeded(adapter.adData);
    }

    static void failed(AdAdapter adapter, String msg, Exception e) {
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.adData, msg, e);
    }

    /** For interstitials and videos: show, (video: reward,) close. */
    static InterstitialAdEventListener listener(final AdAdapter adapter) {
        return new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                loaded(adapter);
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                failed(adapter, status.getMessage(), null);
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {
                adapter.adsListener.onAdShow(adapter.adData);
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial ad) {
                // A display failure is reported through onAdError and clears ready.
                failed(adapter, "inmobi display failed", null);
            }

            @Override
            public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
                adapter.adsListener.onAdClicked(adapter.adData);
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
                // The instanceof check lets interstitials share this listener without ever getting
                // a reward.
                if (adapter instanceof VideoAdAdapter && ((VideoAdAdapter) adapter).needRewarded) {
                    adapter.adsListener.onRewarded(adapter.adData);
                }
            }

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                adapter.ready = false;
                adapter.adsListener.onAdClosed(adapter.adData);
            }
        };
    }
}
