// Stand-in for Google Mobile Ads' reward (com.google.android.gms.ads.rewarded), see RewardedAd: the
// plug-in reads nothing from it.
package com.google.android.gms.ads.rewarded;

/**
 * It has no getType or getAmount, unlike Google Mobile Ads' reward.
 */
public interface RewardItem {
}
