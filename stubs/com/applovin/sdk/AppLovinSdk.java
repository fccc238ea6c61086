// Stand-in for the AppLovin SDK (com.applovin.sdk, com.applovin.adview), which is not rebuilt.
// Ads load for a zone id made only of letters and digits; any other zone id fails (code -1). The
// banner view loads without a zone, so its loads succeed. Shows report displayed, playback began
// and ended, (rewarded: reward verified,) hidden. Callbacks are posted on the main looper; nothing
// is ever clicked.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static final String VERSION = "9.12.8";
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    /** Nothing to start: the stand-in's ads need no setup. */
    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
