// Stand-in for the Vungle SDK 6.7.0 (com.vungle.warren), which is not rebuilt. Init succeeds for
// an app id of letters and digits. Once initialized, a placement id of letters, digits, '_' and
// '-' loads; any other fails. Playing a loaded ad reports start, then end as completed; playing
// one not loaded is an error. A banner or native ad is a plain View, taken from a loaded
// placement. Callbacks are posted on the main looper; nothing is ever clicked.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Set<String> loaded = new HashSet<>();
    static Context context;

    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            if (appId != null && appId.matches("[A-Za-z0-9]+")) {
                Vungle.context = context;
                callback.onSuccess();
            } else {
                callback.onError(new VungleException("malformed app id: " + appId));
            }
        });
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        post(() -> {
            if (!isInitialized()) {
                callback.onError(placementId, new VungleException("not initialized"));
            } else if (placementId != null && placementId.matches("[A-Za-z0-9_-]+")) {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            } else {
                callback.onError(placementId, new VungleException("malformed placement id: " + placementId));
            }
        });
    }

    public static void playAd(String placementId, PlayAdCallback callback) {
        boolean ok = take(placementId);
        post(() -> {
            if (ok) {
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true, false);
            } else {
                callback.onError(placementId, new VungleException("no ad loaded for " + placementId));
            }
        });
    }

    /** The native ad of a loaded placement, used up; null if none is loaded. */
    public static VungleNativeAd getNativeAd(String placementId, PlayAdCallback callback) {
        return take(placementId) ? new VungleNativeAd(placementId, callback) : null;
    }

    /** Takes the loaded ad of the placement. */
    static boolean take(String placementId) {
        return loaded.remove(placementId);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
