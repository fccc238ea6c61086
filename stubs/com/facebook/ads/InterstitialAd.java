// Stand-in for Facebook's interstitial (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Placement placement;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        placement = new Placement(placementId);
    }

    public AdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new AdConfig<>();
    }

    public void loadAd(AdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        placement.load(this, listener);
    }

    public boolean isAdLoaded() {
        return placement.loaded;
    }

    public boolean isAdInvalidated() {
        return placement.invalidated;
    }

    public AdConfig<InterstitialAdListener> buildShowAdConfig() {
        return new AdConfig<>();
    }

    /** Displayed, impression, dismissed; nothing unless an ad is loaded. */
    public void show(AdConfig<InterstitialAdListener> config) {
        placement.show(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        placement.destroy();
    }
}
