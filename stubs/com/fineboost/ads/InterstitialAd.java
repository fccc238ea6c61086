// Stand-in for the interstitial of the maker's ad network SDK (com.fineboost.ads), see BuildConfig.
package com.fineboost.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
