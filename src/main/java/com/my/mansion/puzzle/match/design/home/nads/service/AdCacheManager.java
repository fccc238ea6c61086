/*
 * Sorts a type's configured ads into the three lists the caller supplies, and only appends to
 * them; a null list of ads leaves them untouched.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;

import java.util.ArrayList;

/**
 * 按缓存状态分拣广告：加载中、已缓存（未过期）、其余（未加载、失败或过期，需要重新加载）。
 * 状态取自配置项上的加载时间，由 AdAdapter.loadAd 和 AdManager 的监听器记录。
 */
public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return instance;
    }

    private AdCacheManager() {
    }

    public void chooseAds(String type, ArrayList<AdsData> ads, ArrayList<AdBase> loadingAds,
                          ArrayList<AdBase> cachedAds, ArrayList<AdBase> otherAds) {
        if (ads == null) {
            return;
        }
        for (AdsData ad : ads) {
            // The order of the checks matters. A fresh load counts as cached first; a started load
            // with no load or failure recorded counts as loading; an ad whose load timed out,
            // failed or never started goes to the rest.
            if (ad.adLoadedTime > 0 && !AdTimeOutHelper.getInstance().isAdLoadedTimeOut(type, ad.adLoadedTime)) {
                cachedAds.add(ad);
            } else if (ad.adStartLoadTime > 0 && ad.adLoadedTime == 0 && ad.lastLoadFailedTime == 0) {
                loadingAds.add(ad);
            } else {
                otherAds.add(ad);
            }
        }
    }
}
