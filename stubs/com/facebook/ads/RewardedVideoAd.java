// Stand-in for Facebook's rewarded video (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final Placement placement;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        placement = new Placement(placementId);
    }

    public AdConfig<RewardedVideoAdListener> buildLoadAdConfig() {
        return new AdConfig<>();
    }

    public void loadAd(AdConfig<RewardedVideoAdListener> config) {
        listener = config.listener;
        placement.load(this, listener);
    }

    public boolean isAdLoaded() {
        return placement.loaded;
    }

    public boolean isAdInvalidated() {
        return placement.invalidated;
    }

    public AdConfig<RewardedVideoAdListener> buildShowAdConfig() {
        return new AdConfig<>();
    }

    /** Impression, completed, closed; nothing unless an ad is loaded. */
    public void show(AdConfig<RewardedVideoAdListener> config) {
        placement.show(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }

    public void destroy() {
        placement.destroy();
    }
}
