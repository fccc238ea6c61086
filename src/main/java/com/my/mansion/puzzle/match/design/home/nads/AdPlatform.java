/*
 * Answers whether an ad platform's SDK is packaged in the app. It maps the platform name used in
 * the ad config to one class of that SDK and asks MiscUtils.checkClass about that class. The table
 * is filled once, when the class loads.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.utils.MiscUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 某广告平台的 SDK 是否在包里：按平台名找它的一个类。
 */
public class AdPlatform {
    private static final Map<String, String> SDK_CLASSES = new HashMap<>();

    static {
        SDK_CLASSES.put("fineboost", "com.fineboost.ads.BuildConfig");
        SDK_CLASSES.put("facebook", "com.facebook.ads.AudienceNetworkAds");
        SDK_CLASSES.put("fbidding", "com.facebook.biddingkit.gen.BidWithNotification");
        SDK_CLASSES.put("unityads", "com.unity3d.ads.UnityAds");
        SDK_CLASSES.put("vungle", "com.vungle.warren.Vungle");
        SDK_CLASSES.put("admob", "com.google.android.gms.ads.AdRequest");
        SDK_CLASSES.put("adnative", "com.google.android.gms.ads.AdLoader");
        SDK_CLASSES.put("inmobi", "com.inmobi.sdk.InMobiSdk");
        SDK_CLASSES.put("ironsrc", "com.ironsource.mediationsdk.IronSource");
        SDK_CLASSES.put("mobvista", "com.mintegral.msdk.MIntegralSDK");
        SDK_CLASSES.put("chartboost", "com.chartboost.sdk.Chartboost");
        SDK_CLASSES.put("smaato", "com.smaato.sdk.core.SmaatoSdk");
        SDK_CLASSES.put("applovin", "com.applovin.sdk.AppLovinSdk");
        SDK_CLASSES.put("toutiao", "com.bytedance.sdk.openadsdk.TTAdSdk");
    }

    public static boolean isPlatformSdkIn(String name) {
        String sdkClass = SDK_CLASSES.get(name);
        // A name missing from the table, including one with a spelling or case difference, gives
        // false without any class check.
        return sdkClass != null && MiscUtils.checkClass(sdkClass);
    }
}
