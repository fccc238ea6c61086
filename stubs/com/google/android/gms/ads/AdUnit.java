// Stand-in for Google Mobile Ads (com.google.android.gms.ads, .formats, .rewarded), which is not
// rebuilt. Every load goes through here: it succeeds for an ad unit id of the form
// ca-app-pub-<digits>/<digits> and fails otherwise (error code 1, an invalid request). A show
// reports opened, (rewarded: reward earned,) closed and uses the ad up. Callbacks are posted on
// the main looper; clicks come only from a click on a loaded banner or a registered call-to-action.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdUnit {
    static void load(String adUnitId, AdListener listener, Runnable loaded) {
        post(() -> {
            // Nothing is requested over the network: the id's form alone decides, unlike Google
            // Mobile Ads, which asks its servers for an ad.
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                loaded.run();
            } else {
                listener.onAdFailedToLoad(1);
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
