// Stand-in for InMobi's interstitial listener (com.inmobi.ads.listeners), see InMobiSdk.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

/**
 * It lacks onAdWillDisplay and onUserLeftApplication, which InMobi's listener also reports.
 */
public abstract class InterstitialAdEventListener {
    public abstract void onAdLoadSucceeded(InMobiInterstitial ad);
    public abstract void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
    public abstract void onAdDisplayed(InMobiInterstitial ad);
    public abstract void onAdDisplayFailed(InMobiInterstitial ad);
    public abstract void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params);
    public abstract void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards);
    public abstract void onAdDismissed(InMobiInterstitial ad);
}
