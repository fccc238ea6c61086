// Stand-in for Smaato's interstitial load error (com.smaato.sdk.interstitial), see SmaatoSdk.
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {
}
