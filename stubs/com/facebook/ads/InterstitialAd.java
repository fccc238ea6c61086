// Stand-in for Facebook's interstitial (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** Displayed, impression, dismissed; nothing unless an ad is loaded. */
    public void show(AdConfig<InterstitialAdListener> config) {
        placement.show(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
