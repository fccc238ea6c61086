// Stand-in for Smaato's interstitial loader (com.smaato.sdk.interstitial), see SmaatoSdk.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    /** Posts onAdLoaded for an ad space id made only of digits, onAdFailedToLoad otherwise. */
    public static void loadAd(String adSpaceId, EventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (String.valueOf(adSpaceId).matches("\\d+")) {
                listener.onAdLoaded(new InterstitialAd(listener));
            } else {
                listener.onAdFailedToLoad(new InterstitialRequestError());
            }
        });
    }
}
