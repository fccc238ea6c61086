package com.my.mansion.puzzle.match.design.home.nads.ad.ironsource;

import android.app.Activity;
import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

public class IronSourceSDK {

    public static boolean ironSourceInitialized = false;

    public static void initAd(){
        if(ironSourceInitialized) return;

        String appKey = AdConfigService.getInstance().ironsourceAppKey;
        // Without an app key, init is skipped and the flag stays false, so every loadAd comes back
        // here.
        if(TextUtils.isEmpty(appKey)){
            return;
        }

        if(DLog.isDebug()){
            DLog.d("NGAds_IronSourceSDK_Start init!");
        }

        try{
            // Both listeners are registered before either init call, so they are in place before
            // any load can be requested.
            IronSource.setISDemandOnlyRewardedVideoListener(createRewardedVideoListener());
            IronSource.setISDemandOnlyInterstitialListener(createInterstitialListener());

            // Each ad unit gets its own init call with the same key, using whatever
            // BaseAgent.currentActivity holds at this moment.
            IronSource.initISDemandOnly(BaseAgent.currentActivity,appKey,new IronSource.AD_UNIT[]{IronSource.AD_UNIT.REWARDED_VIDEO});
            IronSource.initISDemandOnly(BaseAgent.currentActivity,appKey,new IronSource.AD_UNIT[]{IronSource.AD_UNIT.INTERSTITIAL});

            // Reached only when both init calls return without throwing, so a half-finished init
            // never sets the flag.
            ironSourceInitialized = true;
        }catch (Exception e){
            // The flag stays false, so the next loadAd calls initAd again. Only a fixed message is
            // logged, not the exception.
            ironSourceInitialized = false;
            DLog.e("NGAds_IronSourceSDK_init failed!");
        }
    }

    private static ISDemandOnlyRewardedVideoListener createRewardedVideoListener(){
        return new ISDemandOnlyRewardedVideoListener() {

            /**
             * Invoked when the RewardedVideo ad is loaded successfully.
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onRewardedVideoAdLoadSuccess(String instanceId) {
                // Callbacks map the instance id back to config with the "video" type. When no
                // created adapter is returned, the event is dropped.
                AdBase adData = getAdData("video",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.loading = false;
                    // Flags are set before notifying, so a listener that checks isReady already
                    // sees true.
                    adapter.ready = true;
                    adapter.adsListener.onAdLoadSucceeded(adData);
                }
            }

            /**
             * Invoked when the RewardedVideo ad attempt to load failed.
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             * @param error         - ironSourceError object which represents the reason of load failure
             */
            @Override
            public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
                AdBase adData = getAdData("video",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.loading = false;
                    adapter.ready = false;
                    if(error!=null) {
                        // The error text is code and message joined by "_", e.g. code 5 with
                        // message "timeout" gives "5_timeout".
                        adapter.adsListener.onAdError(adData, error.getErrorCode() + "_"+error.getErrorMessage(), null);
                    } else {
                        adapter.adsListener.onAdError(adData, "ironSource load error!",null);
                    }
                }
            }

            /**
             * Invoked when the Rewarded Video ad view is about to be shown.
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onRewardedVideoAdOpened(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdOpened");
                AdBase adData = getAdData("video",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    // onAdShow goes out first, then ready is cleared, so a shown ad has to load
                    // again before isReady returns true.
                    adapter.adsListener.onAdShow(adData);
                    adapter.loading = false;
                    adapter.ready = false;
                }
            }

            /**
             * Invoked when the Rewarded Video ad is closed.
             * @param instanceId - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onRewardedVideoAdClosed(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdClosed");
                AdBase adData = getAdData("video",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.adsListener.onAdClosed(adData);
                }
            }

            /**
             * Invoked when the ad fails to show
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             * @param error  - an object which represents the reason of show failure
             */
            @Override
            public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
                DLog.d("InronSrc-onRewardedVideoAdShowFailed");
                AdBase adData = getAdData("video",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    // A failed show clears both flags, so the ad counts as needing a new load.
                    adapter.loading = false;
                    adapter.ready = false;
                    if(error!=null) {
                        adapter.adsListener.onAdError(adData, error.getErrorCode() + "_"+error.getErrorMessage(), null);
                    } else {
                        adapter.adsListener.onAdError(adData, "show ad error!",null);
                    }
                }

            }

            /**
             * Invoked when end user clicked on the RewardedVideo ad
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onRewardedVideoAdClicked(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdClicked");
                AdBase adData = getAdData("video",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.adsListener.onAdClicked(adData);
                }
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onRewardedVideoAdRewarded(String instanceId) {
                DLog.d("InronSrc-onRewardedVideoAdRewarded");
                AdBase adData = getAdData("video",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    // The cast expects every adapter found for a "video" entry to be a
                    // VideoAdAdapter. The reward is forwarded only when needRewarded is set.
                    if(((VideoAdAdapter) adapter).needRewarded) {
                        adapter.adsListener.onRewarded(adData);
                    }
                }
            }
        };
    }

    private static ISDemandOnlyInterstitialListener createInterstitialListener(){
        return new ISDemandOnlyInterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded succesfully.
             *
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onInterstitialAdReady(String instanceId) {
                // Same lookup as the video callbacks, but with the "interstitial" type suffix.
                AdBase adData = getAdData("interstitial",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.loading = false;
                    adapter.ready = true;
                    adapter.adsListener.onAdLoadSucceeded(adData);
                }
            }

            /**
             * Invoked when the interstitial ad attempt to load failed.
             *
             * @param error         - an object which represents the reason of load failure.
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
                AdBase adData = getAdData("interstitial",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.loading = false;
                    adapter.ready = false;
                    if(error!=null) {
                        adapter.adsListener.onAdError(adData, error.getErrorCode() + "_"+error.getErrorMessage(), null);
                    } else {
                        adapter.adsListener.onAdError(adData, "ironSource load error!",null);
                    }
                }
            }

            /**
             * Invoked when the Interstitial Ad Unit opens
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onInterstitialAdOpened(String instanceId) {
                AdBase adData = getAdData("interstitial",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.adsListener.onAdShow(adData);
                    // Opening clears ready but leaves loading as it was, unlike the video open
                    // callback.
                    adapter.ready = false;
                }
            }

            /**
             * Invoked when the ad is closed and the user goes back to the application screen.
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onInterstitialAdClosed(String instanceId) {
                AdBase adData = getAdData("interstitial",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.adsListener.onAdClosed(adData);
                }
            }


            /**
             * Invoked when the Interstitial ad attempt to show failed.
             * @param instanceId - String value to uniquely identify the SmashAd instance.
             * @param error         - an object which represents the reason of show failure.
             */
            public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
                AdBase adData = getAdData("interstitial",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.loading = false;
                    adapter.ready = false;
                    if(error!=null) {
                        adapter.adsListener.onAdError(adData, error.getErrorCode() + "_"+error.getErrorMessage(), null);
                    } else {
                        adapter.adsListener.onAdError(adData, "ironSource interstitial show error!",null);
                    }
                }

            }

            /**
             * Invoked when the end user clicked on the interstitial ad.
             * @param instanceId  - String value to uniquely identify the SmashAd instance.
             */
            @Override
            public void onInterstitialAdClicked(String instanceId) {
                AdBase adData = getAdData("interstitial",instanceId);
                AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
                if(adapter!=null){
                    adapter.adsListener.onAdClicked(adData);
                }
            }
        };
    }

    public static void onResume(Activity activity) {
        try {
            // Lifecycle calls are forwarded only after a successful init.
            if (ironSourceInitialized) {
                IronSource.onResume(activity);
            }
        }catch (Exception e){
            DLog.e(e);
        }
    }

    public static void onPause(Activity activity) {
        try {
            if (ironSourceInitialized) {
                IronSource.onPause(activity);
            }
        }catch (Exception e){
            DLog.e(e);
        }
    }

    // The instance id is the second "_"-separated part of the ad id
    protected static String getInstanceId(String adId) {
        if(TextUtils.isEmpty(adId)){
            return null;
        }
        String instanceId = null;
        String[] adIdArray = adId.split("_");
        if(adIdArray!=null && adIdArray.length>=2){
            instanceId =  adIdArray[1];
        }
        return instanceId;
    }

    protected static AdBase getAdData(String adType,String instanceId){

        if(DLog.isDebug()){
            DLog.d("NGAds_IronsrcSdk_getAdData_instanceId: " + instanceId);
        }

        AdBase adData = null;
        // An empty or null instance id gives null without touching the map.
        if(!TextUtils.isEmpty(instanceId)){
            // The key is the hashCode of "ironsrc" + instance id + ad type, e.g. instance "5" for
            // a video looks up "ironsrc5video".hashCode(). The type suffix keeps a video and an
            // interstitial sharing one instance id apart.
            adData = AdConfigService.getInstance().adDatas_AdIds.get(("ironsrc"+instanceId+adType).hashCode());
        }
        return adData;
    }
}
