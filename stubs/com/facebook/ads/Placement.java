// Part of the Facebook stand-in, see AudienceNetworkAds: the load and show state of one ad.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class Placement {
    private final String id;
    boolean loaded;
    boolean invalidated;

    Placement(String id) {
        this.id = id;
    }

    /** Posts onAdLoaded for an id made only of digits and '_', onError otherwise; nothing once invalidated. */
    void load(Ad ad, AdListener listener) {
        post(() -> {
            if (invalidated) {
                return;
            }
            if (id != null && id.matches("[0-9_]+")) {
                loaded = true;
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError(-1, "malformed placement id: " + id));
            }
        });
    }

    /** Posts the show callbacks if an ad is loaded; the ad is then used up. */
    void show(Runnable callbacks) {
        if (loaded) {
            destroy();
            post(callbacks);
        }
    }

    void destroy() {
        loaded = false;
        invalidated = true;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
