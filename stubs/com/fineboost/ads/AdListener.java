// Stand-in for the listener of the maker's ad network SDK (com.fineboost.ads), see BuildConfig.
package com.fineboost.ads;

public interface AdListener {
    void onAdLoaded();
    void onAdError(String message);
    void onAdShow();
    void onAdClicked();
    void onAdClosed();
}
