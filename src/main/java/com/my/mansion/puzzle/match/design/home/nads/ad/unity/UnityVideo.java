/*
 * Reward-video adapter that hands setup to the shared UnityAdSdk and plays the placement named by
 * the zone part of adData.adId. loadAd starts SDK init and then checks readiness at once, so an
 * already loaded placement succeeds immediately; otherwise success, reward and close come through
 * the shared listener in UnityAdSdk.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.unity;

import android.app.Activity;
import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;
import com.unity3d.ads.UnityAds;

public final class UnityVideo extends VideoAdAdapter {

    @Deprecated
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadAd() {
        String zoneId = UnityAdSdk.getInstance().parseZoneId(adData.adId);
        if (DLog.isDebug()) {
            DLog.d("NGAds_UnityAds_video_loadAd_zoneId: " + zoneId);
        }
        UnityAdSdk.getInstance().init(this, adData, zoneId, adsListener);

        // 这里加一段对是否已经加载获取
        if (isReady(adData.adId)) {
            adsListener.onAdLoadSucceeded(adData);
            loading = false;
        }
    }

    @Override
    public boolean isReady(String adId) {
        try {
            boolean ready = false;
            String zoneId = UnityAdSdk.getInstance().parseZoneId(adData.adId);
            if (!TextUtils.isEmpty(zoneId)) {
                ready = UnityAds.isReady(zoneId);
                if (ready) {
                    AdBase adBase = UnityAdSdk.getInstance().findAdBase(zoneId);
                    if (adBase != null) {
                        adData = adBase;
                    }
                }
            } else {
                ready = UnityAds.isReady();
            }
            return ready;
        } catch (Exception e) {
            adsListener.onAdError(adData, "Unity video ready Exception!", e);
        }
        return false;
    }

    @Override
    public void show(String page) {
        try {
            // The page is stored on adData before playing, so later events that report adData
            // carry it.
            adData.page = page;
            Activity atv = BaseAgent.currentActivity;
            String zoneId = UnityAdSdk.getInstance().parseZoneId(adData.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_UnityAds_video_show_zoneId: " + zoneId);
            }
            if (!TextUtils.isEmpty(zoneId)) {
                UnityAds.show(atv, zoneId);
            } else {
                UnityAds.show(atv);
            }
        } catch (Exception e) {
            adsListener.onAdError(adData, "Unity video show error!", e);
        }
    }

    @Override
    public String getName() {
        return "unityads";
    }
}
