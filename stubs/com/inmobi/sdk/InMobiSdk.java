// Stand-in for the InMobi SDK 9.0.7 (com.inmobi.sdk, com.inmobi.ads), which is not rebuilt. Init
// succeeds for an account id of letters and digits. Once initialized, a positive placement id
// loads; else the load fails. An interstitial show reports displayed, rewards unlocked (every
// placement here is rewarded), dismissed and uses the ad up; with none loaded, a display failure.
// Banner and native views are plain Views. Callbacks are posted on the main looper; nothing is
// ever clicked.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InMobiSdk {
    private static boolean initialized;

    public static String getVersion() {
        return "9.0.7";
    }

    public static void init(Context context, String accountId, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accountId != null && accountId.matches("[A-Za-z0-9]+")) {
                initialized = true;
                listener.onInitializationComplete(null);
            } else {
                listener.onInitializationComplete(new Error("malformed account id: " + accountId));
            }
        });
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }
}
