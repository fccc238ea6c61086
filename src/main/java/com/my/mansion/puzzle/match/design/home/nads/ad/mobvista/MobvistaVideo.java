/*
 * Loads and shows a Mintegral rewarded video for one ad slot and reports load, show, click, reward
 * and close events to the shared adsListener. loadAd parses adData.adId into placement and unit
 * ids and defers to MobvistaSDK.initAd while the SDK is not set up. Otherwise it registers a
 * connectivity receiver once and creates a new reward handler on the current activity. show passes
 * either a configured reward id or a fixed reward name and amount. The listener grants the reward
 * only for a view watched to the end.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.mobvista;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

public class MobvistaVideo extends VideoAdAdapter {

    private MTGRewardVideoHandler handler;
    private String placementId;
    private String unitId;
    private NetStateOnReceive netStateReceiver;


    @Override
    public void loadAd() {
        adId = adData.adId;
        // adId format: appId_placementId_unitId
        if (!TextUtils.isEmpty(adId)) {
            // "a_b_c" yields placementId "b" and unitId "c", while two or four parts are rejected
            // as an error.
            String[] parts = adId.split("_");
            if (parts.length!=3){
                DLog.e("MobvistaVideo adId is  error " + adId);
                adsListener.onAdError(adData, "MobvistaVideo adId is error,please check your adId! " + adId, null);
                return;
            }
            placementId = parts[1];
            unitId = parts[2];
        }
        // The failed request only starts setup; loadAd must be called again once the SDK reports
        // success.
        if (!MobvistaSDK.mobvistaInitialized) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "mobvista video Init did not get results! " + adId, null);
            MobvistaSDK.initAd(adId);
            return ;
        }
        try {
            // Sets a static flag in the library's constants before every load.
            MIntegralConstans.IS_DOWANLOAD_FINSH_PLAY = true;
            // The receiver is registered on the application context once per instance and kept
            // across loads, so repeated loads do not stack registrations.
            if (netStateReceiver==null) {
                netStateReceiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                AppStart.mApp.registerReceiver(netStateReceiver, filter);
            }
            // Each load replaces the handler, so show and isReady refer to the most recent
            // request.
            handler = new MTGRewardVideoHandler(BaseAgent.currentActivity, placementId, unitId);
            handler.setRewardVideoListener(createListener());
            handler.load();
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e("loadAd error",e);
        }
    }




    @Override
    public void show(String page) {
        if (handler!=null){
            adData.page = page;
            // ready is cleared as soon as show is requested, before the library reports whether
            // showing worked.
            ready = false;
            // An empty Constant.mobvistaRewardID falls back to the literal name and amount;
            // otherwise only the configured id is passed.
            if (TextUtils.isEmpty(Constant.mobvistaRewardID)){
                handler.show("Virtual Item", "1");
            } else {
                handler.show(Constant.mobvistaRewardID);
            }
        }
    }

    private RewardVideoListener createListener() {
        return new RewardVideoListener(){
            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo"+"_onLoadSuccess");
                }
            }

            @Override
            public void onVideoLoadFail(String message) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onAdShow() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                // The reward is reported before the close and only for a complete view, so an
                // early close still sends onAdClosed but no onRewarded.
                if (isCompleteView) {
                    adsListener.onRewarded(adData);
                }
                adsListener.onAdClosed(adData);
                loading = false;
                ready = false;

            }

            @Override
            public void onShowFail(String message) {
                loading = false;
                ready = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo"+"_onVideoComplete");
                }
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo"+"_onEndcardShow");
                }
            }
        };
    }



    @Override
    public boolean isReady() {
        // The handler's own readiness decides here, so the ready field set by the listener does
        // not affect this result.
        return handler!=null&&handler.isReady();
    }



    @Override
    public String getName() {
        return "mobvista";
    }
}
