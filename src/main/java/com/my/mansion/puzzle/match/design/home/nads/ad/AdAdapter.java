/*
 * Tracks the load state of one ad unit and keeps its timing on the shared AdBase. loadAd(AdBase)
 * stamps the start time, clears the loaded and failed times, sets loading and then hands off to
 * the no-argument loadAd that subclasses fill in. Readiness comes from the subclass isReady.
 * Callers poll isLoadingTimeOut, which turns an overdue, unready load into a failure so that
 * loadAd accepts a new request.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

import android.text.TextUtils;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.listener.AdsListener;

public abstract class AdAdapter {
    public boolean ready = false;
    public boolean loading = false;

    public AdsListener adsListener = new AdsListener();
    public AdBase adData;

    public void setAdsListener(AdsListener callbacks) {
        adsListener = callbacks;
    }

    public void loadAd(AdBase adData) {
        // While loading is set, repeat calls are dropped, so the first start time and AdBase
        // stand.
        if (loading || adData == null || adData.adId == null || TextUtils.isEmpty(adData.adId)) {
            return;
        }

        this.adData = adData;
        this.adData.adStartLoadTime = System.currentTimeMillis();
        this.adData.adLoadedTime = 0L;
        this.adData.lastLoadFailedTime = 0L;

        loading = true;
        loadAd();
    }

    public void loadAd() {
        // 在子类具体加载
    }

    // 加载超时了
    public boolean isLoadingTimeOut(String placement, int loadingTimeout) {
        // 有可能还没有准备好，计算时间
        boolean is_loadingTimeOut = false;
        // A zero start time means an earlier timeout already cleared this load, so it cannot fire
        // twice. Example: started at 10000 ms with a 5000 timeout and polled at 15000, 15000 -
        // 10000 = 5000 >= 5000, so it times out.
        if (loading && !isReady(placement) && adData.adStartLoadTime > 0) {
            is_loadingTimeOut = System.currentTimeMillis() - adData.adStartLoadTime >= loadingTimeout;
        }

        if (is_loadingTimeOut) {
            adData.lastLoadFailedTime = System.currentTimeMillis();
            adData.adStartLoadTime = 0L;
            adData.adLoadedTime = 0L;
            loading = false;
            ready = false;
        }
        return is_loadingTimeOut;
    }

    public abstract String getName();

    public boolean isReady(String page) {
        return isReady();
    }

    public abstract boolean isReady();

    public AdBase getAdData() {
        return adData;
    }

    public void setAdData(AdBase adData) {
        this.adData = adData;
    }

    /* ---------------------------------------------------------------- Life Cycle ---------------------------------------------------------------- */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void reset() {
        ready = false;
    }

    protected String adId = null;
    protected String page = null;
}
