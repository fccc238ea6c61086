// Stand-in for AppLovin's loaded ad (com.applovin.sdk), see AppLovinSdk.
package com.applovin.sdk;

public interface AppLovinAd {
}
