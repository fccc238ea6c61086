// Stand-in for AppLovin's click listener (com.applovin.sdk), see AppLovinSdk: never called here.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
