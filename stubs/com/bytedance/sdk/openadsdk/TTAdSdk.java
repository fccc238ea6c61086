// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not rebuilt. Ads load for a
// code id made only of digits; any other fails (code -1). Full-screen shows report shown, video
// complete, (rewarded: reward verified,) closed. Callbacks are posted on the main looper; nothing
// is ever clicked, and banners report no show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /** Nothing to start: loads need no app id here. */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
