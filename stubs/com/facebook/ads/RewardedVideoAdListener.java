// Stand-in for Facebook's rewarded video listener (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();
    void onRewardedVideoClosed();
}
