// Stand-in for AppLovin's ad service (com.applovin.sdk), see AppLovinSdk.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /** Posts adReceived for a zone id made only of letters and digits, failedToReceiveAd(-1) otherwise. */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zoneId != null && zoneId.matches("[A-Za-z0-9]+")) {
                listener.adReceived(new AppLovinAd() {});
            } else {
                listener.failedToReceiveAd(-1);
            }
        });
    }
}
