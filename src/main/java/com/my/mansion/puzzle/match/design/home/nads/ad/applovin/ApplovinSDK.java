/*
 * Starts the AppLovin SDK with the application held by AppStart, then sets the public static flag
 * that the adapters read before loading.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.fineboost.core.plugin.AppStart;

/**
 * Initializes the SDK once; each adapter calls initAd before its first load while the flag is
 * false.
 */
public class ApplovinSDK {
    public static boolean ApplovinSDKInitialized = false;

    static void initAd() {
        AppLovinSdk.initializeSdk(AppStart.mApp);
        ApplovinSDKInitialized = true;
    }
}
