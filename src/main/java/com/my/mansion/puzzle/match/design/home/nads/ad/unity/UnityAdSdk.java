/*
 * Shared singleton that starts the Unity Ads SDK and routes its global callbacks back to the
 * adapter that owns each placement. Adapters call init with their parsed zone id; initSdk
 * registers one listener and starts initialization, while the initializing flag stops repeat calls
 * from restarting it. Callbacks carry only a zone id, so each one rebuilds the config key with
 * findAdBase and asks AdManager for the created adapter to notify. The zoneId field is overwritten
 * both by init and by onUnityAdsReady, so it holds the latest value from either.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.unity;

import android.text.TextUtils;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.listener.AdsListener;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdSdk {

    private final String logPrefix = "NGads_UnityAdSdk ";
    public static String interstitialZoneID ="interstitial";
    public static String rewardedZoneID = "rewardedVideo";
    /**
     * Created once with the singleton, so the same listener object is the one registered with
     * UnityAds.
     */
    private final UnityAdsListener unityAdsListener;
    private String zoneId = null;

    private UnityAdSdk() {
        unityAdsListener = new UnityAdsListener();
    }

    /**
     * Set when an init attempt starts; cleared by the ready, error, click and start callbacks, by
     * an exception, or by the retry limit in initSdk.
     */
    private boolean initializing = false;

    private int initRetryCount = 0;

    /**
     * A null adapter or an empty zone id clears zoneId and skips initialization, so no start-load
     * event is reported for that call.
     */
    public void init(AdAdapter adAdapter, AdBase adBase, String parseZoneId, AdsListener adsListener) {
        if (adAdapter == null) {
            this.zoneId = null;
            return;
        }
        if (TextUtils.isEmpty(parseZoneId)) {
            this.zoneId = null;
            return;
        }
        this.zoneId = parseZoneId;
        initSdk(adBase, adsListener);
    }

    private void initSdk(AdBase adBase, AdsListener adsListener) {
        try {
            if (!initializing) {
                initializing = true;
                if (!UnityAds.isInitialized()) {
                    String unityGameId = AdConfigService.getInstance().unityGameId;
                    if (DLog.isDebug()) {
                        DLog.d(logPrefix + "UnityAds start Init gameId: " + unityGameId);
                    }
                    // An empty game id is reported as an error and ends the call before the
                    // start-load event.
                    if (TextUtils.isEmpty(unityGameId)) {
                        adsListener.onAdError(adBase, "init unity error, gameId is null", null);
                        return;
                    }
                    // The listener is registered before initialize so callbacks raised during
                    // initialization reach it.
                    UnityAds.addListener(this.unityAdsListener);
                    UnityAds.initialize(BaseAgent.currentActivity, unityGameId, false);
                    // onAdInit marks that initialization was requested, not finished; readiness
                    // arrives later through onUnityAdsReady.
                    adsListener.onAdInit(adBase);
                } else {
                    if (DLog.isDebug()) {
                        DLog.d(logPrefix + "UnityAds.isInitialized: true");
                    }
                }
            } else {
                // after several calls while still initializing, allow a new init attempt
                initRetryCount++;
                // With the limit of 3, four calls made while initializing raise the count to 1, 2,
                // 3 and 4; the fourth resets it to 0 and clears the flag, so the fifth call starts
                // a fresh init.
                if(initRetryCount > 3){
                    initRetryCount = 0;
                    initializing = false;
                }
                if (DLog.isDebug()) {
                    DLog.d(logPrefix + "unity initIng loadCount:" + initRetryCount);
                }
            }

            // Reached after a started init, an already initialized SDK and a counted retry alike,
            // so each accepted call reports a start-load.
            adsListener.onAdStartLoad(adBase);
        } catch (Exception e) {
            // Clearing the flag on an exception lets the next call try initialization again.
            initializing = false;
            adsListener.onAdError(adBase, "Unity Init Exception!", e);
        }
    }

    protected AdBase findAdBase(String parseZoneId) {
        if (!TextUtils.isEmpty(parseZoneId)) {
            String adAdapterName = "unityads";
            // The key is the hash of the adapter name joined to the zone, so zone rewardedVideo
            // hashes the string unityadsrewardedVideo; the lookup only finds an entry stored under
            // that same key.
            int hashCode = (adAdapterName + parseZoneId).hashCode();
            return AdConfigService.getInstance().adDatas_AdIds.get(hashCode);
        }
        return null;
    }

    /**
     * Returns the text between the first and second underscore: unityads_rewardedVideo gives
     * rewardedVideo, a_b_c gives b, and an empty id or one with no underscore gives null.
     */
    protected String parseZoneId(String adId) {
        String realId = null;
        if (!TextUtils.isEmpty(adId)) {
            String[] split = adId.split("_");
            if (split.length >= 2) {
                realId = split[1];
            }
        }
        return realId;
    }


    private class UnityAdsListener implements IUnityAdsExtendedListener {

        public UnityAdsListener() {
        }

        @Override
        public void onUnityAdsReady(String zoneId) {
            // A callback from the SDK shows initialization got through, so the flag is cleared
            // here as in the error, click and start callbacks.
            initializing = false;
            UnityAdSdk.this.zoneId = zoneId;

            AdBase adData = findAdBase(zoneId);
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
            if (adapter != null) {
                if (DLog.isDebug()) {
                    DLog.d("NGads_UnityAdSdk UnityAdsListener", "onUnityAdsReady", adData.name, adData.type, adData.page, "zoneId=" + zoneId);
                }
                // Only loading is cleared here; the adapters read readiness from UnityAds in their
                // isReady(String).
                adapter.loading = false;
                adapter.adsListener.onAdLoadSucceeded(adData);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            if (DLog.isDebug()) {
                DLog.d(logPrefix + "onUnityAdsError:" + message);
            }
            initializing = false;
        }

        @Override
        public void onUnityAdsClick(String zoneId) {
            initializing = false;

            AdBase adData = findAdBase(zoneId);
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
            if (adapter != null) {
                adapter.adsListener.onAdClicked(adData);
            }
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            initializing = false;

            AdBase adData = findAdBase(zoneId);
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
            if (adapter != null) {
                adapter.adsListener.onAdShow(adData);
            }
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            AdBase adData = findAdBase(zoneId);
            AdAdapter adapter = AdManager.getInstance().getCreatedAdAdapter(adData);
            if (adapter != null) {
                if (DLog.isDebug()) {
                    DLog.d("NGads_UnityAdSdk UnityAdsListener", "onUnityAdsFinish", adData.name, adData.type, adData.page, "zoneId=" + zoneId);
                }
                // A reward needs a video-type config, an adapter with needRewarded set and a
                // COMPLETED finish; skipped or failed plays lead only to the close event.
                if ("video".equals(adData.type)) {
                    VideoAdAdapter videoAdapter = (VideoAdAdapter) adapter;
                    if (videoAdapter.needRewarded) {
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            adapter.adsListener.onRewarded(adData);
                        }
                    }
                }
                // Close is reported for every finish state once the adapter is found.
                adapter.loading = false;
                adapter.adsListener.onAdClosed(adData);
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

        }
    }

    /**
     * The holder class delays creating the instance until the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final UnityAdSdk instance = new UnityAdSdk();
    }

    public static UnityAdSdk getInstance() {
        return SingletonHolder.instance;
    }
}
