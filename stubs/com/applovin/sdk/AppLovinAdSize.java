// Stand-in for AppLovin's ad sizes (com.applovin.sdk), see AppLovinSdk.
package com.applovin.sdk;

public enum AppLovinAdSize {
    /**
     * The library defines more sizes.
     */
    BANNER
}
