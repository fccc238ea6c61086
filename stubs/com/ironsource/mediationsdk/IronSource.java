// Stand-in for the ironSource SDK in demand-only mode (com.ironsource.mediationsdk), which is not
// rebuilt. Callbacks go, posted on the main looper, to the interstitial or rewarded listener set,
// keyed by instance id; without a listener set nobody hears. An instance id made only of digits
// loads; any other fails (IronSourceError -1). Showing a loaded instance reports opened,
// (rewarded: rewarded,) closed; showing one not loaded reports a show failure. Nothing is ever
// clicked.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL
    }

    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener videoListener;

    /** Nothing to start: loads need no app key here. */
    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    /**
     * Does nothing here, unlike ironSource, where the app reports each activity resume to the SDK.
     */
    public static void onResume(Activity activity) {
    }

    /**
     * Does nothing here, unlike ironSource, where the app reports each activity pause to the SDK.
     */
    public static void onPause(Activity activity) {
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        videoListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener l = interstitialListener;
        post(l, () -> {
            if (valid(instanceId)) {
                interstitials.add(instanceId);
                l.onInterstitialAdReady(instanceId);
            } else {
                l.onInterstitialAdLoadFailed(instanceId, malformed(instanceId));
            }
        });
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener l = interstitialListener;
        boolean loaded = interstitials.remove(instanceId);
        post(l, () -> {
            if (loaded) {
                l.onInterstitialAdOpened(instanceId);
                l.onInterstitialAdClosed(instanceId);
            } else {
                l.onInterstitialAdShowFailed(instanceId, notLoaded(instanceId));
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        ISDemandOnlyRewardedVideoListener l = videoListener;
        post(l, () -> {
            if (valid(instanceId)) {
                videos.add(instanceId);
                l.onRewardedVideoAdLoadSuccess(instanceId);
            } else {
                l.onRewardedVideoAdLoadFailed(instanceId, malformed(instanceId));
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        ISDemandOnlyRewardedVideoListener l = videoListener;
        boolean loaded = videos.remove(instanceId);
        post(l, () -> {
            if (loaded) {
                l.onRewardedVideoAdOpened(instanceId);
                l.onRewardedVideoAdRewarded(instanceId);
                l.onRewardedVideoAdClosed(instanceId);
            } else {
                l.onRewardedVideoAdShowFailed(instanceId, notLoaded(instanceId));
            }
        });
    }

    private static void post(Object listener, Runnable r) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static boolean valid(String instanceId) {
        return String.valueOf(instanceId).matches("\\d+");
    }

    private static IronSourceError malformed(String instanceId) {
        return new IronSourceError(-1, "malformed instance id: " + instanceId);
    }

    private static IronSourceError notLoaded(String instanceId) {
        return new IronSourceError(-1, "no ad loaded for instance " + instanceId);
    }
}
