/*
 * Game-side callbacks for ad events. Every method is an empty default, so a subclass overrides
 * only the events it needs. AdManager's internal listener passes each adapter event on to here,
 * after updating its own state.
 */
package com.my.mansion.puzzle.match.design.home.ads;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

/**
 * 游戏的广告监听器：NGAdsAgent.setAdListener 收到的事件。
 */
public abstract class AdListener {
    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    /** No slot of the ad's type could be filled. */
    public void onAdNoFound(AdBase ad) {
    }

    public void onAdError(AdBase ad, String status_code, Exception e) {
    }

    public void onAdInit(AdBase ad, String name) {
    }

    public void onAdView(AdBase ad) {
    }

    public void onAdViewEnd(AdBase ad) {
    }
}
