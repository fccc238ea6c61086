/*
 * Base listener that bridges the adboost ad callbacks into this package. Optional events such as
 * start, show, click, reward, close, init, view and view end get empty bodies. Subclasses only
 * have to supply the load success, not found and error handlers.
 */
package com.my.mansion.puzzle.match.design.home;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;

/**
 * The abstract overrides make load success, not found and error mandatory for every concrete
 * listener, while the other callbacks can be overridden only when they are needed.
 */
public abstract class AdListener extends com.my.mansion.puzzle.match.design.home.ads.AdListener {

    /**
     * 开始加载广告
     */
    @Override
    public void onAdStartLoad(AdBase ad) {
    }

    /**
     * 广告加载成功
     */
    @Override
    public abstract void onAdLoadSucceeded(AdBase ad);

    /**
     * 广告展示
     */
    @Override
    public void onAdShow(AdBase ad) {

    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClicked(AdBase ad) {

    }


    /**
     * 视频广告播放完成回调
     */
    @Override
    public void onRewarded(AdBase ad) {
    }

    /**
     * 广告关闭
     */
    @Override
    public void onAdClosed(AdBase ad) {

    }

    /**
     * 没有找到广告
     */
    @Override
    public abstract void onAdNoFound(AdBase ad);

    /**
     * 当加载出错
     */
    @Override
    public abstract void onAdError(AdBase ad, String status_code, Exception e);

    /**
     * 广告初始化成功
     */
    @Override
    public void onAdInit(AdBase ad, String name) {

    }

    /**
     * 广告显示
     */
    @Override
    public void onAdView(AdBase ad) {
    }

    /**
     * 广告隐藏
     */
    @Override
    public void onAdViewEnd(AdBase ad) {

    }
}
