// Stand-in for the Chartboost SDK 8.0.2 (com.chartboost.sdk), which is not rebuilt. The session
// starts for an app id and signature of letters and digits. Once started, an ad caches for any
// non-empty location; else the cache fails (SESSION_NOT_STARTED, INVALID_LOCATION). Showing a
// cached ad reports displayed, (rewarded: completed,) dismissed and uses it up; showing none, a
// load failure (NO_AD_FOUND). Callbacks go to the delegate, posted on the main looper; nothing is
// ever clicked.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static boolean started;

    public static String getSDKVersion() {
        return "8.0.2";
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
        // Only the characters are checked here, at once; Chartboost's start checks the app id and
        // signature with its servers.
        started = String.valueOf(appId).matches("[A-Za-z0-9]+") && String.valueOf(appSignature).matches("[A-Za-z0-9]+");
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
        post(() -> {
            CBImpressionError error = cache(interstitials, location);
            if (error == null) {
                delegate.didCacheInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, error);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        boolean cached = interstitials.remove(location);
        post(() -> {
            if (cached) {
                delegate.didDisplayInterstitial(location);
                delegate.didDismissInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static void cacheRewardedVideo(String location) {
        post(() -> {
            CBImpressionError error = cache(videos, location);
            if (error == null) {
                delegate.didCacheRewardedVideo(location);
            } else {
                delegate.didFailToLoadRewardedVideo(location, error);
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return videos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        boolean cached = videos.remove(location);
        post(() -> {
            if (cached) {
                delegate.didDisplayRewardedVideo(location);
                delegate.didCompleteRewardedVideo(location);
                delegate.didDismissRewardedVideo(location);
            } else {
                delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    private static CBImpressionError cache(Set<String> cached, String location) {
        if (!started) {
            return CBImpressionError.SESSION_NOT_STARTED;
        }
        if (location == null || location.isEmpty()) {
            return CBImpressionError.INVALID_LOCATION;
        }
        cached.add(location);
        return null;
    }

    /** Runs r on the main looper if a delegate is set by then. */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (delegate != null) {
                r.run();
            }
        });
    }
}
