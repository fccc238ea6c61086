// Stand-in for a loaded Smaato interstitial (com.smaato.sdk.interstitial), see SmaatoSdk.
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The activity is ignored: showAd displays nothing and only posts the callbacks.
 */
public class InterstitialAd {
    private final EventListener listener;
    private boolean shown;

    InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (again) {
                listener.onAdError(this, InterstitialError.AD_ALREADY_SHOWN);
            } else {
                listener.onAdOpened(this);
                listener.onAdImpression(this);
                listener.onAdClosed(this);
            }
        });
    }
}
