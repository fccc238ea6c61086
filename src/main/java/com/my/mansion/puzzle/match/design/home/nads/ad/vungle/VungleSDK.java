/*
 * Turns an adapter's ad id into a placement, starts the SDK when needed and loads that placement,
 * and builds the play callback that maps SDK events onto the adapter's ready and loading flags and
 * its adsListener. load must run before play, because it returns the placement id that the caller
 * keeps for playing. Load, init and play errors all pass through failed, so every error clears the
 * flags in the same way.
 */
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
    /**
     * Lets each ad format supply its own SDK load call, while load keeps the init step and the
     * callback wiring in one place.
     */
    interface Loader {
        void load(String placementId, LoadAdCallback callback);
    }

    /** Starts loading the adapter's placement (initializing the SDK first) and returns it. */
    static String load(final AdAdapter adapter, final Loader loader) {
        // The limit of 2 splits only at the first underscore, so "app_pl_1" gives the app id "app"
        // and the placement "pl_1". With no underscore the placement is empty and the whole id
        // goes to init.
        String[] id = adapter.adData.adId.split("_", 2);
        final String placementId = id.length > 1 ? id[1] : "";
        final LoadAdCallback callback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
                adapter.ready = true;
                adapter.loading = false;
                adapter.adsListener.onAdLoadSucceeded(adapter.adData);
            }

            @Override
            public void onError(String placementId, VungleException e) {
                failed(adapter, e);
            }
        };
        // Reported before either branch, so start-load is seen even when init later fails.
        adapter.adsListener.onAdStartLoad(adapter.adData);
        if (Vungle.isInitialized()) {
            loader.load(placementId, callback);
        } else {
            // Init runs with the application, not an activity. The load waits for onSuccess, and
            // an init error takes the same path as a load error.
            Vungle.init(id[0], AppStart.mApp, new InitCallback() {
                @Override
                public void onSuccess() {
                    loader.load(placementId, callback);
                }

                @Override
                public void onError(VungleException e) {
                    failed(adapter, e);
                }
            });
        }
        return placementId;
    }

    /** Interstitials and videos report show, (video: reward,) close; banners and natives only clicks. */
    static PlayAdCallback play(final AdAdapter adapter) {
        final boolean fullScreen = adapter instanceof InterstitialAdAdapter || adapter instanceof VideoAdAdapter;
        return new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                if (fullScreen) adapter.adsListener.onAdShow(adapter.adData);
            }

            @Override
            public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                if (isCTAClicked) adapter.adsListener.onAdClicked(adapter.adData);
                if (!fullScreen) return;
                if (completed && adapter instanceof VideoAdAdapter && ((VideoAdAdapter) adapter).needRewarded) {
                    adapter.adsListener.onRewarded(adapter.adData);
                }
                adapter.ready = false;
                adapter.adsListener.onAdClosed(adapter.adData);
            }

            @Override
            public void onError(String placementId, VungleException e) {
                failed(adapter, e);
            }
        };
    }

    private static void failed(AdAdapter adapter, VungleException e) {
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.adData, e.getMessage(), e);
    }
}
