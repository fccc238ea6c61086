// Stand-in for Unity Ads (com.unity3d.ads), which is not rebuilt. Callbacks go, posted on the main
// looper, to every listener added, keyed by placement id. Initialization succeeds for a game id
// made only of digits (else INITIALIZE_FAILED). The placements asked about stand for the game's
// placements: once initialized, one whose id is made only of letters, digits, '_', '-', '.' is
// ready except while shown, and those asked about before then hear onUnityAdsReady. A show reports
// start, finish COMPLETED, then ready again; showing a placement not ready reports SHOW_ERROR.
// Nothing is ever clicked.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public class UnityAds {
    public enum UnityAdsError {
        INITIALIZE_FAILED, SHOW_ERROR
    }

    public enum FinishState {
        COMPLETED
    }

    /**
     * Has no constants here, unlike Unity Ads, whose placement states include READY and NO_FILL.
     */
    public enum PlacementState {
    }

    /** The placement that isReady() and show(Activity) mean. */
    private static final String DEFAULT_PLACEMENT = "default";
    private static final Set<IUnityAdsExtendedListener> listeners = new LinkedHashSet<>();
    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> showing = new HashSet<>();
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addListener(IUnityAdsExtendedListener listener) {
        listeners.add(listener);
    }

    /**
     * testMode is ignored here, unlike Unity Ads, where true serves test ads.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        post(() -> {
            if (!String.valueOf(gameId).matches("\\d+")) {
                tell(l -> l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "malformed game id: " + gameId));
                return;
            }
            initialized = true;
            for (String placementId : new ArrayList<>(asked)) {
                if (ready(placementId)) {
                    tell(l -> l.onUnityAdsReady(placementId));
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready(placementId);
    }

    public static boolean isReady() {
        return isReady(DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        boolean ready = isReady(placementId);
        if (ready) {
            showing.add(placementId);
        }
        post(() -> {
            if (!ready) {
                tell(l -> l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId));
                return;
            }
            tell(l -> l.onUnityAdsStart(placementId));
            tell(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
            showing.remove(placementId);
            tell(l -> l.onUnityAdsReady(placementId));
        });
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    private static boolean ready(String placementId) {
        return initialized && placementId != null && placementId.matches("[\\w.-]+") && !showing.contains(placementId);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void tell(Consumer<IUnityAdsExtendedListener> call) {
        new ArrayList<>(listeners).forEach(call);
    }
}
