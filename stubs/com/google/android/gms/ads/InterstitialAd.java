// Stand-in for Google Mobile Ads' interstitial (com.google.android.gms.ads), see AdUnit.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdUnit.load(adUnitId, listener, () -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opened, closed; nothing unless an ad is loaded. */
    public void show() {
        if (loaded) {
            loaded = false;
            // Nothing is displayed here: opened and closed come at once, unlike Google Mobile Ads,
            // which shows a full-screen ad first.
            AdUnit.post(() -> {
                listener.onAdOpened();
                listener.onAdClosed();
            });
        }
    }
}
