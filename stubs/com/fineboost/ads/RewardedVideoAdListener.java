// Stand-in for the rewarded listener of the maker's ad network SDK (com.fineboost.ads), see
// BuildConfig.
package com.fineboost.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewarded();
}
