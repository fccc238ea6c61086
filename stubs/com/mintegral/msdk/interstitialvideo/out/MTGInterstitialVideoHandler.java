// Stand-in for Mintegral's interstitial video (com.mintegral.msdk.interstitialvideo.out), see
// MIntegralSDK: ready from its load until it is shown.
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The activity is ignored, since nothing is displayed here; show only posts the callbacks.
 */
public class MTGInterstitialVideoHandler {
    private final String placementId;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MTGInterstitialVideoHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if ((placementId + "_" + unitId).matches("\\d+_\\d+")) {
                loaded = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            } else {
                listener.onVideoLoadFail("malformed placement or unit id: " + placementId + ", " + unitId);
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        boolean wasLoaded = loaded;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (wasLoaded) {
                listener.onAdShow();
                listener.onVideoComplete(placementId, unitId);
                listener.onAdClose(true);
            } else {
                listener.onShowFail("no ad loaded");
            }
        });
    }
}
