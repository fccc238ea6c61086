// Part of the Facebook stand-in, see AudienceNetworkAds: what the interstitial and the rewarded
// video share (a placement, its listener, the load and show configs).
package com.facebook.ads;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    final Placement placement;
    L listener;

    FullScreenAd(String placementId) {
        placement = new Placement(placementId);
    }

    public AdConfig<L> buildLoadAdConfig() {
        return new AdConfig<>();
    }

    public void loadAd(AdConfig<L> config) {
        listener = config.listener;
        placement.load(this, listener);
    }

    public boolean isAdLoaded() {
        return placement.loaded;
    }

    public boolean isAdInvalidated() {
        return placement.invalidated;
    }

    public AdConfig<L> buildShowAdConfig() {
        return new AdConfig<>();
    }

    public void destroy() {
        placement.destroy();
    }
}
