// Stand-in for Chartboost's delegate (com.chartboost.sdk), see Chartboost.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

/**
 * Every callback is abstract here, so a subclass must define each; Chartboost's delegate has empty
 * default bodies.
 */
public abstract class ChartboostDelegate {
    public abstract void didCacheInterstitial(String location);
    public abstract void didFailToLoadInterstitial(String location, CBImpressionError error);
    public abstract void didDisplayInterstitial(String location);
    public abstract void didClickInterstitial(String location);
    public abstract void didDismissInterstitial(String location);
    public abstract void didCacheRewardedVideo(String location);
    public abstract void didFailToLoadRewardedVideo(String location, CBImpressionError error);
    public abstract void didDisplayRewardedVideo(String location);
    public abstract void didClickRewardedVideo(String location);
    public abstract void didCompleteRewardedVideo(String location);
    public abstract void didDismissRewardedVideo(String location);
}
