// Part of the Mintegral stand-in, see MIntegralSDK: main-looper posting and the id check that
// this package shares.
package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

final class MainLooper {
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts loaded when both ids are made only of digits, failed with a message otherwise. */
    static void load(String placementId, String unitId, Runnable loaded, Consumer<String> failed) {
        post(() -> {
            if ((placementId + "_" + unitId).matches("\\d+_\\d+")) {
                loaded.run();
            } else {
                failed.accept("malformed placement or unit id: " + placementId + ", " + unitId);
            }
        });
    }
}
