// Part of the stand-in for the maker's ad network SDK (com.fineboost.ads), see BuildConfig: the
// load and show of one full-screen ad.
package com.fineboost.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd {
    private final String placementId;
    private boolean loaded;
    AdListener listener;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        post(() -> {
            loaded = placementId != null && placementId.matches("[A-Za-z0-9_]+");
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdError("malformed placement id: " + placementId);
            }
        });
    }

    public void show() {
        boolean shown = loaded;
        loaded = false;
        post(() -> {
            if (shown) {
                listener.onAdShow();
                completed();
                listener.onAdClosed();
            } else {
                listener.onAdError("no ad loaded for " + placementId);
            }
        });
    }

    void completed() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
