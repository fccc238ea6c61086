// Stand-in for Facebook's rewarded video (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /** Impression, completed, closed; nothing unless an ad is loaded. */
    public void show(AdConfig<RewardedVideoAdListener> config) {
        placement.show(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
