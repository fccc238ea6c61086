// Stand-in for Smaato's banner sizes (com.smaato.sdk.banner.ad), see SmaatoSdk.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50
}
