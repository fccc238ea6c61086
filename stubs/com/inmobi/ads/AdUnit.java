// Part of the InMobi stand-in, see InMobiSdk: the load state of one ad.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

final class AdUnit {
    interface Result {
        /** error is null when the ad loaded. */
        void done(InMobiAdRequestStatus error);
    }

    private final long placementId;
    boolean loaded;

    AdUnit(long placementId) {
        this.placementId = placementId;
    }

    void load(Result result) {
        post(() -> {
            // Only initialization and a positive placement id decide, unlike InMobi, which
            // requests the ad from its servers.
            InMobiAdRequestStatus error = !InMobiSdk.isSDKInitialized() ? new InMobiAdRequestStatus("SDK not initialized")
                    : placementId <= 0 ? new InMobiAdRequestStatus("malformed placement id: " + placementId) : null;
            loaded = error == null;
            result.done(error);
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
