/*
 * One listener type serves both Fineboost adapters. Load, error and close events update the
 * adapter's ready and loading flags, and every event is forwarded to the adapter's adsListener
 * with its adData.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.fineboost;

import com.fineboost.ads.RewardedVideoAdListener;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

/**
 * Maps the SDK's events onto an adapter; onRewarded comes only from a rewarded video.
 */
final class FineBoostListener implements RewardedVideoAdListener {
    private final AdAdapter adapter;

    FineBoostListener(AdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        // ready is set before loading is cleared and before the success event, so a listener
        // reacting to that event sees the adapter ready.
        adapter.ready = true;
        adapter.loading = false;
        adapter.adsListener.onAdLoadSucceeded(adapter.adData);
    }

    @Override
    public void onAdError(String message) {
        adapter.ready = false;
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.adData, message, null);
    }

    @Override
    public void onAdShow() {
        adapter.adsListener.onAdShow(adapter.adData);
    }

    @Override
    public void onAdClicked() {
        adapter.adsListener.onAdClicked(adapter.adData);
    }

    @Override
    public void onRewarded() {
        if (((VideoAdAdapter) adapter).needRewarded) adapter.adsListener.onRewarded(adapter.adData);
    }

    @Override
    public void onAdClosed() {
        // Closing clears ready, so the shown ad is not offered again; loading is left unchanged.
        adapter.ready = false;
        adapter.adsListener.onAdClosed(adapter.adData);
    }
}
