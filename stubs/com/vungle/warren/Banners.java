// Stand-in for Vungle's banners (com.vungle.warren), see Vungle.
package com.vungle.warren;

public class Banners {
    public static void loadBanner(String placementId, LoadAdCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    /** The banner of a loaded placement, used up; null if none is loaded. */
    public static VungleBanner getBanner(String placementId, PlayAdCallback callback) {
        // The callback is ignored, so no play events reach it, unlike Vungle.
        return Vungle.take(placementId) ? new VungleBanner(Vungle.context) : null;
    }
}
