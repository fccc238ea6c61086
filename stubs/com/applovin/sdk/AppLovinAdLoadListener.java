// Stand-in for AppLovin's load listener (com.applovin.sdk), see AppLovinSdk.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
