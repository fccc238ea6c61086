/*
 * Loads and shows ironSource demand-only rewarded videos for one ad. The instance id is the second
 * "_"-separated part of the ad id. Outcomes come back asynchronously through the rewarded-video
 * listener in IronSourceSDK, which updates this adapter's loading and ready flags.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.ironsource;

import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

/**
 * IronSource 激励视频广告
 */

public class IronSourceVideo extends VideoAdAdapter {

    public void loadAd() {
        try {
            if(!IronSourceSDK.ironSourceInitialized){
                IronSourceSDK.initAd();
            }

            // The start of loading is reported before the request is made. A request that then
            // throws still leaves this event sent, with loading reset below.
            this.adsListener.onAdStartLoad(this.adData);

            String instanceId = IronSourceSDK.getInstanceId(adData.adId);
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.loadISDemandOnlyRewardedVideo(instanceId);
            } else {
                if (DLog.isDebug()) {
                    DLog.e("IronSource video loadAd: instanceId is null, will use default instanceId 0");
                }
                IronSource.loadISDemandOnlyRewardedVideo("0");
            }
        } catch (Exception e) {
            this.loading = false;
            DLog.e("IronSource video loadAd error",e);
        }
    }

    @Override
    public boolean isReady() {
        // The listener sets this true on onRewardedVideoAdLoadSuccess and false on open, load
        // failure or show failure.
        return ready;
    }

    /**
     * 展示广告
     */
    public void show(String page) {

        try {
            this.adData.page = page;
            String instanceId = IronSourceSDK.getInstanceId(adData.adId);
            if (DLog.isDebug()) {
                DLog.d("NGAds_Ironsrc_video_show_instanceId: " + instanceId);
            }
            if (!TextUtils.isEmpty(instanceId)) {
                // The reward reaches adsListener only from onRewardedVideoAdRewarded, and only
                // when needRewarded is set.
                IronSource.showISDemandOnlyRewardedVideo(instanceId);
            } else {
                IronSource.showISDemandOnlyRewardedVideo("0");
                if (DLog.isDebug()) {
                    DLog.d("NGAds_Ironsrc_video_show: instanceId is null, will use default instanceId 0");
                }

            }
        } catch (Exception e) {
            DLog.e("Ironsrc video show error",e);
        }
    }

    @Override
    public String getName() {
        return "ironsrc";
    }
}
