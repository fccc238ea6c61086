// Stand-in for Smaato's interstitial error (com.smaato.sdk.interstitial), see SmaatoSdk.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    AD_ALREADY_SHOWN
}
