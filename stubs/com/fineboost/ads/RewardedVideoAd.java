// Stand-in for the rewarded video of the maker's ad network SDK (com.fineboost.ads), see
// BuildConfig.
package com.fineboost.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    void completed() {
        ((RewardedVideoAdListener) listener).onRewarded();
    }
}
