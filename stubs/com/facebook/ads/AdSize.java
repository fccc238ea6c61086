// Stand-in for Facebook's banner sizes (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}
