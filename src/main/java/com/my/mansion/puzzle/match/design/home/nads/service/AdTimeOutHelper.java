/*
 * Decides whether a loaded ad is still usable, judged by its age in seconds against
 * AdConfigService.ad_timeout and by the adapter's own ready state.
 */
package com.my.mansion.puzzle.match.design.home.nads.service;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;

public class AdTimeOutHelper {

    private AdTimeOutHelper() {
    }

    public static AdTimeOutHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdTimeOutHelper instance = new AdTimeOutHelper();
    }

    /**
     * 检查广告是否有效
     *
     * @param adData    adDataBase
     * @param adAdapter 实际广告
     * @param tag       名称
     * @return false 无效    true:有效
     */
    public boolean isAdEffective(AdBase adData, AdAdapter adAdapter, String tag) {
        if (adAdapter == null || adData == null) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdTimeOutHelper_isAdEffective " + tag + " Ad is invalid because object is null");
            }
            return false;
        }
        // A load time of 0 means not recorded, and it yields an age of 0, so the ad never times
        // out.
        long intervals = adData.adLoadedTime == 0 ? 0 : (System.currentTimeMillis() - adData.adLoadedTime) / 1000;

        // Ads from these three network names skip the age check, so only isReady decides for them.
        if ("ironsrc".equals(adData.name))
            intervals = 0L;
        if ("chartboost".equals(adData.name))
            intervals = 0L;
        if ("unityads".equals(adData.name))
            intervals = 0L;

        int ad_timeout = AdConfigService.ad_timeout;
        // isReady is asked before the timeout test, so the adapter is queried even for an ad that
        // then comes back expired.
        boolean isReady = adAdapter.isReady(adData.adId);

        // Adapters named "fineadboost" are never expired by age. Example: with ad_timeout 3600 and
        // a load 3700 s ago, 3700 >= 3600 gives false. Note the >= here, while isAdLoadedTimeOut
        // uses >.
        if (!"fineadboost".equals(adAdapter.getName()) && intervals >= ad_timeout) {
            String key = adAdapter.getName() + "_" + adData.adId;
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdTimeOutHelper", "isAdEffective", key, tag, null, " is invalid because ad is timeout! intervals = " + intervals + " and ad_timeout = " + ad_timeout);
            }
            return false;
        }
        if (!"fineadboost".equals(adAdapter.getName())) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdTimeOutHelper", "isAdEffective", adAdapter.getName() + "_" + adData.adId, tag, null, " intervals = " + intervals + " and ad_timeout = " + ad_timeout + " isReady: " + isReady);
            }
        }
        return isReady;
    }

    /**
     * Returns true only when more than ad_timeout whole seconds have passed since adLoadedTime.
     */
    public boolean isAdLoadedTimeOut(String tag, long adLoadedTime) {
        boolean isAdLoadedTimeOut = false;
        int ad_timeout = AdConfigService.ad_timeout;
        // A zero or negative load time is treated as never timed out.
        if (adLoadedTime <= 0) {
            if (DLog.isDebug()) {
                DLog.d("NGAds_AdTimeOutHelper_[isAdLoadedTimeOut]: " + tag + "_adLoadedTime<= 0_return: " + isAdLoadedTimeOut);
            }
            return false;
        }
        long intervals = (System.currentTimeMillis() - adLoadedTime) / 1000;
        if (DLog.isDebug()) {
            DLog.d("NGAds_AdTimeOutHelper_[isAdLoadedTimeOut]: " + tag + "_adTimeOutConfig: " + ad_timeout + "_intervals: " + intervals + "_return:" + (intervals > ad_timeout));

        }
        return intervals > ad_timeout;
    }
}
