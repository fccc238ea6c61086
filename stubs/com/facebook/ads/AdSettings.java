// Stand-in for Facebook's ad settings (com.facebook.ads), see AudienceNetworkAds: test devices and
// the mixed-audience flag only steer real ad serving, so nothing is kept.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }

    public static void setMixedAudience(boolean mixedAudience) {
    }
}
