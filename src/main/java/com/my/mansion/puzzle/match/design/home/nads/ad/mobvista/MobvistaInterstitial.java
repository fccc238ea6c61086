/*
 * Loads and shows a Mintegral interstitial video for one ad slot and passes its lifecycle events
 * to the shared adsListener. loadAd parses adData.adId into placement and unit ids. While the SDK
 * is not yet set up it defers to MobvistaSDK.initAd; otherwise it creates a new handler on the
 * current activity. The listener updates the inherited ready and loading flags and reports load,
 * show, click and close events, but readiness itself comes from the handler. show does nothing
 * until a load has created the handler.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.mobvista;

import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

public class MobvistaInterstitial extends InterstitialAdAdapter {

    private String placementId;
    private String unitId;
    private MTGInterstitialVideoHandler handler;


    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            // adId format: appId_placementId_unitId
            if (!TextUtils.isEmpty(adId)) {
                // "a_b_c" yields placementId "b" and unitId "c", and any count other than three
                // parts is an error. An empty adId skips parsing and keeps the previous ids.
                String[] parts = adId.split("_");
                if (parts.length!=3){
                    DLog.e("MobvistaInterstitial adId is  error " + adId);
                    adsListener.onAdError(adData, "MobvistaInterstitial adId is error,please check your adId! " + adId, null);
                    return;
                }
                placementId = parts[1];
                unitId = parts[2];
            }
            // When the SDK is not ready, the request fails at once and setup is started; the
            // caller has to call loadAd again after setup succeeds.
            if (!MobvistaSDK.mobvistaInitialized) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "mobvista interstitial Init did not get results! " + adId, null);
                MobvistaSDK.initAd(adId);
                return ;
            }
            loadInterstitial();
        }catch (Exception e){
            DLog.e("loadAd error",e);
        }
    }

    private void loadInterstitial(){
        // Each load replaces the handler, so show and isReady refer to the most recent request.
        handler = new MTGInterstitialVideoHandler(BaseAgent.currentActivity, placementId, unitId);
        handler.setInterstitialVideoListener(createListener());
        handler.load();
        adsListener.onAdStartLoad(adData);

    }

    private InterstitialVideoListener createListener() {
        return new InterstitialVideoListener(){
            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaInterstitialVideo_onLoadSuccess");
                }
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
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
            public void onAdClose(boolean isCompleteView) {
                // Closing clears the inherited flags and reports the close; whether the slot can
                // show again is decided by handler.isReady.
                ready = false;
                loading = false;
                adsListener.onAdClosed(adData);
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
            public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo_onAdCloseWithIVReward");
                }
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                if (DLog.isDebug()) {
                    DLog.d("MobvistaVideo_onEndcardShow");
                }
            }
        };
    }

    @Override
    public void show(String page) {
        if (handler!=null) {
            // The page is stored on adData before showing, so the events reported afterwards carry
            // it.
            adData.page = page;
            handler.show();
        }
    }

    @Override
    public boolean isReady() {
        // Returns false until a load has created a handler; after that the library's handler
        // decides, not the ready field.
        return handler!=null&&handler.isReady();
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
