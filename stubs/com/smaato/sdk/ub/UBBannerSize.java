// Stand-in for Smaato's bid banner sizes (com.smaato.sdk.ub), see SmaatoSdk.
package com.smaato.sdk.ub;

public enum UBBannerSize {
    XX_LARGE_320x50
}
