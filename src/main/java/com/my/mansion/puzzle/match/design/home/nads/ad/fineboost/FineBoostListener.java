package com.my.mansion.puzzle.match.design.home.nads.ad.fineboost;

import com.fineboost.ads.RewardedVideoAdListener;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

/**
 * Maps the SDK's events onto an adapter; onRewarded comes only from a rewarded video.
 */
final class FineBoostListener implements RewardedVideoAdListener {
    private final AdAdapter a;

    FineBoostListener(AdAdapter a) {
        this.a = a;
    }

    @Override
    public void onAdLoaded() {
        a.ready = true;
        a.loading = false;
        a.adsListener.onAdLoadSucceeded(a.adData);
    }

    @Override
    public void onAdError(String message) {
        a.ready = false;
        a.loading = false;
        a.adsListener.onAdError(a.adData, message, null);
    }

    @Override
    public void onAdShow() {
        a.adsListener.onAdShow(a.adData);
    }

    @Override
    public void onAdClicked() {
        a.adsListener.onAdClicked(a.adData);
    }

    @Override
    public void onRewarded() {
        if (((VideoAdAdapter) a).needRewarded) a.adsListener.onRewarded(a.adData);
    }

    @Override
    public void onAdClosed() {
        a.ready = false;
        a.adsListener.onAdClosed(a.adData);
    }
}
