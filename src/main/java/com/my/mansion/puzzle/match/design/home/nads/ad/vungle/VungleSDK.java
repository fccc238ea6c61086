package com.my.mansion.puzzle.match.design.home.nads.ad.vungle;

import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleException;

/**
 * Shared by the Vungle adapters: the SDK starts on the first load. adId is appId_placementId.
 */
final class VungleSDK {
    interface Loader {
        void load(String placementId, LoadAdCallback callback);
    }

    /** Starts loading the adapter's placement (initializing the SDK first) and returns it. */
    static String load(final AdAdapter a, final Loader loader) {
        String[] id = a.adData.adId.split("_", 2);
        final String placementId = id.length > 1 ? id[1] : "";
        final LoadAdCallback callback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
                a.ready = true;
                a.loading = false;
                a.adsListener.onAdLoadSucceeded(a.adData);
            }

            @Override
            public void onError(String placementId, VungleException e) {
                failed(a, e);
            }
        };
        a.adsListener.onAdStartLoad(a.adData);
        if (Vungle.isInitialized()) {
            loader.load(placementId, callback);
        } else {
            Vungle.init(id[0], AppStart.mApp, new InitCallback() {
                @Override
                public void onSuccess() {
                    loader.load(placementId, callback);
                }

                @Override
                public void onError(VungleException e) {
                    failed(a, e);
                }
            });
        }
        return placementId;
    }

    /** Interstitials and videos report show, (video: reward,) close; banners and natives only clicks. */
    static PlayAdCallback play(final AdAdapter a) {
        final boolean fullScreen = a instanceof InterstitialAdAdapter || a instanceof VideoAdAdapter;
        return new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                if (fullScreen) a.adsListener.onAdShow(a.adData);
            }

            @Override
            public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                if (isCTAClicked) a.adsListener.onAdClicked(a.adData);
                if (!fullScreen) return;
                if (completed && a instanceof VideoAdAdapter && ((VideoAdAdapter) a).needRewarded) {
                    a.adsListener.onRewarded(a.adData);
                }
                a.ready = false;
                a.adsListener.onAdClosed(a.adData);
            }

            @Override
            public void onError(String placementId, VungleException e) {
                failed(a, e);
            }
        };
    }

    private static void failed(AdAdapter a, VungleException e) {
        a.ready = false;
        a.loading = false;
        a.adsListener.onAdError(a.adData, e.getMessage(), e);
    }
}
