/*
 * Base listener for internal ad events whose methods all do nothing, so a subclass overrides only
 * the events it handles. Adapters call these as an ad loads, shows, is clicked, rewarded or
 * closed.
 */
package com.my.mansion.puzzle.match.design.home.nads.listener;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

/**
 * 广告内部事件。默认什么都不做；AdManager 给每个适配器装上它自己的实现。
 */
public class AdsListener {
    public void onAdInit(AdBase ad) {
    }

    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdError(AdBase ad, String msg, Exception e) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }

    public void onAdView(AdBase ad) {
    }

    public void onAdViewEnd(AdBase ad) {
    }
}
