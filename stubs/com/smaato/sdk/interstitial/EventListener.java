// Stand-in for Smaato's interstitial listener (com.smaato.sdk.interstitial), see SmaatoSdk.
package com.smaato.sdk.interstitial;

/**
 * The load error passed to onAdFailedToLoad carries no detail here.
 */
public interface EventListener {
    void onAdLoaded(InterstitialAd interstitialAd);
    void onAdFailedToLoad(InterstitialRequestError error);
    void onAdError(InterstitialAd interstitialAd, InterstitialError error);
    void onAdOpened(InterstitialAd interstitialAd);
    void onAdClosed(InterstitialAd interstitialAd);
    void onAdClicked(InterstitialAd interstitialAd);
    void onAdImpression(InterstitialAd interstitialAd);
    void onAdTTLExpired(InterstitialAd interstitialAd);
}
