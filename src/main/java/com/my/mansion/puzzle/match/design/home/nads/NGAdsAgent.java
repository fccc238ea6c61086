/*
 * Exposes a static entry point to the ad layer, forwarding nearly every call to the AdManager
 * singleton and writing tuning values into shared static Constant fields that other ad code reads.
 * Activity lifecycle calls must come through here: onResume and onPause start and stop a
 * HomeWatcher. A Home press recorded by that watcher lets the next onResume show one "switchin"
 * interstitial. initData runs the SDK version checks once per process. showAgePolicy either shows
 * the age dialog or goes straight to BaseAgent setup, whose callback re-runs SelfAgent and
 * NGAdsAgent initialisation.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;
import com.my.mansion.puzzle.match.design.home.ads.AdListener;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.facebook.FacebookBanner;
import com.my.mansion.puzzle.match.design.home.nads.ad.unity.UnityAdSdk;
import com.my.mansion.puzzle.match.design.home.nads.listener.TimeCallBack;
import com.my.mansion.puzzle.match.design.home.nads.manager.BannerManager;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;
import com.my.mansion.puzzle.match.design.home.nads.view.HomeWatcher;
import com.smaato.sdk.core.SmaatoSdk;

import java.util.ArrayList;

public class NGAdsAgent {
    /**
     * Latches the first check that runs, so repeated initData calls, including those from the
     * showAgePolicy callback, compare SDK versions at most once per process.
     */
    private static boolean versionChecked = false;
    private static HomeWatcher homeWatcher;
    /**
     * Package-private and shared between the Home-press listener, which sets it, and
     * onCreate/onResume, which clear it; it carries a "user left via Home" signal across the
     * background period.
     */
    static boolean showInterstitialOnResume = false;

    /**
     * The context argument is unused; any exception from setup or version checks is logged, so a
     * failure never propagates to the caller.
     */
    public static void initData(Context context) {
        try {
            AdManager.getInstance().initData();
            checkSdkVersions();
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public static void onCreate(Activity activity) {
        AdManager.getInstance().onCreate(activity);
        // A freshly created activity starts with no pending switch-in interstitial, even if a Home
        // press was recorded before it.
        showInterstitialOnResume = false;
    }

    public static void onResume(Activity activity) {
        try {
            AdManager.getInstance().onResume(activity);

            // A new watcher is created on every resume; onPause detaches its listener and stops
            // it, so only the latest activity's watcher is expected to be live.
            homeWatcher = new HomeWatcher(activity);
            homeWatcher.setOnHomePressedListener(
                    new HomeWatcher.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    // True when nothing is showing or the show map has no interstitial entry (an
                    // index below zero is taken as absent), so pressing Home while an interstitial
                    // is on screen does not queue another one for the return. Example: a map
                    // holding only a banner entry yields true.
                    showInterstitialOnResume = (AdManager.getInstance().onShowMap == null || AdManager.getInstance().onShowMap.size() == 0) || AdManager.getInstance().onShowMap.indexOfKey(AdType.TYPE_INTERSTITIAL_HASH) < 0;
                }
            });
            homeWatcher.startWatch();
            // Without an AdBoost module this is true; with one, switch-in interstitials are
            // allowed only if that module has not shown its exit screen.
            boolean isOpenShowInterstitial = AdManager.getInstance().sAdBoostModule != null ? !AdManager.getInstance().sAdBoostModule.hasShowExit() : true;
            // All three must hold: AdBoost allows it, the game enabled it through
            // setHomeShowInterstitial, and a Home press set the flag during the previous session.
            if (isOpenShowInterstitial && Constant.homeShowInterstitial && showInterstitialOnResume) {
                // Cleared before the ad-control check, so a vetoed attempt still consumes the flag
                // and one Home press gives at most one try.
                showInterstitialOnResume = false;
                // When ad control returns true for interstitial/switchin, the show is skipped for
                // this resume.
                if (ConditionUtils.adCtrl("interstitial", "switchin", null)) {
                    return;
                }
                if (DLog.isDebug()) {
                    DLog.d("NGAdsAdsAgent", "onResume", null, "interstitial", "switchin", "interstitial page==>switch action==>show");
                }
                showInterstitial("switchin");
            }
        } catch (Exception e) {
            DLog.e("AdsAgent onResume error==>", e);
        }
    }

    public static void onPause(Activity activity) {
        AdManager.getInstance().onPause(activity);
        // Null before any onResume has created a watcher; detaching the listener first keeps a
        // late Home event from setting the flag after pause.
        if(homeWatcher != null) {
            homeWatcher.setOnHomePressedListener(null);
            homeWatcher.stopWatch();
        }
    }

    public static void onDestroy(Activity activity) {
        AdManager.getInstance().onDestroy(activity);
    }

    public static boolean canBackPressed() {
        return AdManager.getInstance().canBackPressed();
    }

    /**
     * The placement name is ignored; readiness comes only from BannerManager.
     */
    public static boolean hasBanner(String from) {
        return BannerManager.getInstance().hasBanner();
    }

    public static void showBanner(Activity activity) {
        AdManager.getInstance().showBanner(activity);
    }

    public static void showBanner(Activity activity, int bannerAdPosition) {
        AdManager.getInstance().showBanner(activity, bannerAdPosition);
    }

    public static void showBanner(Activity activity, int bannerAdPosition, float adSizeByScreenDPWidth) {
        AdManager.getInstance().showBanner(activity, bannerAdPosition, adSizeByScreenDPWidth);
    }

    /**
     * The activity is not passed on; the banner is hidden without it.
     */
    public static void hideBanner(Activity activity) {
        AdManager.getInstance().hideBanner();
    }

    public static boolean hasInterstitial(String from) {
        return AdManager.getInstance().hasInterstitial(from);
    }

    public static void showInterstitial(String from) {
        AdManager.getInstance().showInterstitial(from);
    }

    public static void hideInterstitial() {
        AdManager.getInstance().hideInterstitial();
    }

    public static boolean hasVideo(String from) {
        return AdManager.getInstance().hasVideo(from);
    }

    public static void showVideo(String from) {
        AdManager.getInstance().showVideo(from, true);
    }

    public static boolean hasNative(String from) {
        return AdManager.getInstance().hasNative(from);
    }

    /**
     * 判断原生广告是否已经加载好
     */
    public static boolean hasNative(int nativeAdPosition, final String from) {
        // Position 1 checks native-ad readiness, 2 checks banner readiness because that position
        // is backed by a banner, and any other value such as 3 returns false.
        if (nativeAdPosition == 1) {
            return hasNative(from);
        } else if (nativeAdPosition == 2) {
            return hasBanner(from);
        }
        return false;
    }

    public static void showNative(Activity activity, int nativeAdPosition, int x, int y, int setPadding, String from) {
        AdManager.getInstance().showNative(activity, nativeAdPosition, x, y, setPadding, from);
    }

    public static void showNative(ViewGroup parent, int nativeAdPosition, String from) {
        AdManager.getInstance().showNative(parent, nativeAdPosition, from);
    }

    public static void hideNative() {
        AdManager.getInstance().hideNative();
    }

    public static void setAdListener(AdListener listener) {
        AdManager.getInstance().setDevAdListener(listener);
    }

    // 设置原生广告的背景色
    public static void setNativeBackgroundColor(int color) {
        // Setters from here on store into static Constant fields, so each value is global across
        // activities and is seen wherever Constant is read next.
        Constant.nativeBackgroundColor = color;
    }

    public static void setFacebookTestId(String fbId) {
        Constant.fbTestId = fbId;
    }

    public static void setAdmobTestId(String admobId) {
        Constant.admobTestId = admobId;
    }

    public static void setVersionEnable(boolean b) {
        // Only affects version checks if set before the first initData that finds it enabled; once
        // a check runs, versionChecked stops later ones, but while disabled nothing is latched and
        // a later enable still allows one check.
        Constant.checkVersionEnable = b;
    }

    public static void setLevel(int level) {
        // Writes the core plugin's Constant, not this package's Constant.
        com.fineboost.core.plugin.Constant.gameLevel = level;
    }

    public static void setHomeShowInterstitial(boolean b) {
        Constant.homeShowInterstitial = b;
    }

    public static void setMobvistaRewardId(String id) {
        Constant.mobvistaRewardID = id;
    }

    /**
     * 当前游戏屏幕方向
     */
    public static void setScreenDirection(int screenDirection) {
        Constant.screenDirection = screenDirection;
    }

    public static void setNoActivity(boolean b) {
        Constant.noActivity = b;
    }

    public static void setTransparentNavBar(boolean b) {
        Constant.transparentNavBar = b;
    }

    public static void setFullScreenCtrl(boolean b) {
        Constant.fullscreenCtrl = b;
    }

    /**
     * 游戏是否为儿童（App含内容为适合扮演儿童的角色设计的应用需要设置为true，否则为false）
     */
    public static void setIsChildDirected(boolean childDirected) {
        Constant.childDirected = childDirected;
        // Also persisted in the AppStart cache under "isChildDirected", so the setting is kept
        // beyond the in-memory static field.
        AppStart.cache.putBoolean("isChildDirected", childDirected);
    }

    public static int hasVideoOrTask(String placement) {
        // Returns the int result computed by AdConfigService for the placement unchanged.
        return AdConfigService.getInstance().hasVideoOrTask(placement);
    }

    public static void resetAd() {
        AdManager.getInstance().resetAd();
    }

    //检测SDK版本
    private static void checkSdkVersions() {
        // Runs only when checking is enabled and no earlier call has checked; the latch is set
        // before any check so an exception in one SDK block does not cause a retry on later calls.
        if(Constant.checkVersionEnable && !versionChecked){
            versionChecked = true;
            // Each block runs only when AdPlatform reports that SDK as included, so the SDK
            // classes named below are only touched for platforms that are present.
            if(AdPlatform.isPlatformSdkIn("fineboost"))
                AdManager.checkVersion("com.fineboost.ads.BuildConfig", "VERSION_NAME", "1.0.8", "fineboost");
            if(AdPlatform.isPlatformSdkIn("facebook"))
                AdManager.checkVersion("com.facebook.ads.BuildConfig", "VERSION_NAME", "5.10.1", "facebook");
            if(AdPlatform.isPlatformSdkIn("unityads"))
                AdManager.checkVersion("com.unity3d.ads.BuildConfig", "VERSION_NAME", "3.4.8", "unityads");
            if(AdPlatform.isPlatformSdkIn("vungle")) {
                // Both sides are the same literal, so this comparison always sees matching
                // versions; only the log line varies.
                String VERSION_NAME = "6.7.0";
                String responseVersion = "6.7.0";
                AdManager.checkVersion(VERSION_NAME, responseVersion, "vungle");
                DLog.d("平台：vungle 版本检测：版本是否一致...Version:" + VERSION_NAME + " ---> " + responseVersion);
            }
            if(AdPlatform.isPlatformSdkIn("admob")) {
                // Reads the integer meta-data value from the app's manifest and turns it into text
                // for comparison with the expected number.
                String versionName = String.valueOf(AppUtils.getMetaDataByInt(AppStart.mApp, "com.google.android.gms.version"));
                String responseVersion =  "12451000";
                AdManager.checkVersion(versionName, responseVersion, "admob");
                DLog.d("平台：admob 版本检测：版本是否一致...Version:" + versionName + " ---> " + responseVersion);
            }
            if(AdPlatform.isPlatformSdkIn("inmobi")) {
                String versionName = InMobiSdk.getVersion();
                String responseVersion =  "9.0.7";
                // String.valueOf turns a null version into the text "null" rather than passing
                // null to the check.
                AdManager.checkVersion(String.valueOf(versionName), responseVersion, "inmobi");
                DLog.d("平台：inmobi 版本检测：版本是否一致...Version:" + versionName + " ---> " + responseVersion);
            }
            if(AdPlatform.isPlatformSdkIn("ironsrc")) {
                String versionName = IronSourceUtils.getSDKVersion();
                String responseVersion =  "6.17.0";
                AdManager.checkVersion(String.valueOf(versionName), responseVersion, "ironsrc");
                DLog.d("平台：ironsrc 版本检测：版本是否一致...Version:" + versionName + " ---> " + responseVersion);
            }
            if(AdPlatform.isPlatformSdkIn("mobvista")) {
                String VERSION_NAME = "MAL_14.3.01";
                String responseVersion = "MAL_14.3.01";
                AdManager.checkVersion(VERSION_NAME, responseVersion, "mobvista");
                DLog.d("平台：mobvista 版本检测：版本是否一致...Version:" + VERSION_NAME + " ---> " + responseVersion);
            }
            if (AdPlatform.isPlatformSdkIn("chartboost")) {
                String versionName = Chartboost.getSDKVersion();
                String responseVersion = "8.0.2";
                AdManager.checkVersion(String.valueOf(versionName), responseVersion, "chartboost");
                DLog.d("平台：chartboost 版本检测：版本是否一致...Version:" + versionName + " ---> " + responseVersion);
            }
            if(AdPlatform.isPlatformSdkIn("smaato")) {
                String versionName = SmaatoSdk.getVersion();
                String responseVersion= "21.3.6";
                AdManager.checkVersion(String.valueOf(versionName), responseVersion, "smaato");
                DLog.d("平台：smaato 版本检测：版本是否一致...Version:" + versionName + " ---> " + responseVersion);
            }
            if(AdPlatform.isPlatformSdkIn("applovin")) {
                String versionName = AppLovinSdk.VERSION;
                String responseVersion= "9.12.8";
                AdManager.checkVersion(String.valueOf(versionName), responseVersion, "applovin");
                DLog.d("平台：applovin 版本检测：版本是否一致...Version:" + versionName + " ---> " + responseVersion);
            }

            if(AdPlatform.isPlatformSdkIn("toutiao")) {
                // The version is read through the ad manager object that TTAdSdk returns, not from
                // a static field.
                String versionName = TTAdSdk.getAdManager().getSDKVersion();
                String responseVersion = "3.1.0.1";
                AdManager.checkVersion(String.valueOf(versionName), responseVersion, "toutiao");
                DLog.d("平台：toutiao 版本检测：版本是否一致...Version:" + versionName + " ---> " + responseVersion);
            }

        }
    }

    public static void setUnityRewardedZoneId(@NonNull String id) {
        // Stored as a static on UnityAdSdk, so it applies to every Unity rewarded request that
        // reads it afterwards.
        UnityAdSdk.rewardedZoneID = id;
    }

    public static void setUnityIntersZoneID(@NonNull String interZoneID) {
        // Same as the rewarded zone: a static that later Unity interstitial requests read.
        UnityAdSdk.interstitialZoneID = interZoneID;
    }

    public static void loadFbBanner() {
        try {
            if (AdPlatform.isPlatformSdkIn("facebook")) {
                // Banner configs are grouped by ad type key; no entry for banners leaves this a
                // no-op.
                ArrayList<AdsData> bannerList = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
                if (bannerList != null){
                    for (AdsData adsData : bannerList) {
                        if("facebook".equals(adsData.name)) {
                            // Only adapters already created by AdManager are loaded; a config with
                            // no created adapter is skipped.
                            AdAdapter adAdapter = AdManager.getInstance().getCreatedAdAdapter(adsData);
                            if(adAdapter != null) {
                                ((FacebookBanner) adAdapter).loadAdBanner();
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any failure while loading is printed and swallowed, so this call never throws.
            e.printStackTrace();
        }
    }

    public static void setAdmobMaxRating(String maxRating) {
        Constant.admobMaxRating = maxRating;
    }

    public static void showAgePolicy(Activity activity) {
        try {
            // A missing "age_policy" entry defaults to true, so first runs show the age dialog;
            // the result is also copied into the core Constant.
            com.fineboost.core.plugin.Constant.isShowAgePolicy = AppStart.cache.getBoolean("age_policy", true);
            if (com.fineboost.core.plugin.Constant.isShowAgePolicy) {
                // Posted to BaseAgent's handler, so the dialog is shown later on that handler's
                // thread rather than inside this call.
                BaseAgent.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().showAgePolicy(activity);
                    }
                });
            } else {
                // Skipping the dialog means going straight to BaseAgent setup; its callback
                // initialises SelfAgent, then this agent's data, then the activity hookup, in that
                // order.
                BaseAgent.onCreate(activity
                        , new InfoUpdateCallback() {
                    @Override
                    public void onCall() {
                        if(DLog.isDebug()) {
                            DLog.d("call update data");
                        }
                        SelfAgent.initData(AppStart.mApp);
                        // Each callback run calls initData again; versionChecked keeps the SDK
                        // checks to once.
                        NGAdsAgent.initData(AppStart.mApp);
                        NGAdsAgent.onCreate(activity);

                    }
                });
                // Runs right after registration, without waiting for the info-update callback.
                SelfAgent.onCreate(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppMetaData(Context context, String key) {
        // Delegates to AdManager's static meta-data lookup; the context is passed through
        // unchanged.
        return AdManager.getAppMetaData(context, key);
    }

    public static boolean isNewUserHowPolicy() {
        return AdManager.getInstance().isNewUserHowPolicy();
    }

    public static void smaatoInit() {
        AdManager.getInstance().smaatoInit();
    }

    public static void getTime(TimeCallBack callBack) {
        // The callback is handed straight to AdManager, which decides when it is invoked.
        AdManager.getInstance().getTime(callBack);
    }

    public static void setDelayLoadVideoTime(int delayLoadVideoTime) {
        // The value is passed on unchanged; its unit and use are up to AdManager.
        AdManager.getInstance().setDelayLoadVideoTime(delayLoadVideoTime);
    }

    public static void onCreateViewAd(Activity activity) {
        // Forwards the activity to AdManager.
        AdManager.getInstance().onCreateViewAd(activity);
    }
}
