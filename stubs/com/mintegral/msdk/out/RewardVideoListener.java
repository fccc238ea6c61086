// Stand-in for Mintegral's rewarded video listener (com.mintegral.msdk.out), see MIntegralSDK.
package com.mintegral.msdk.out;

/**
 * The stub handler never fires onEndcardShow.
 */
public interface RewardVideoListener {
    void onVideoLoadSuccess(String placementId, String unitId);
    void onLoadSuccess(String placementId, String unitId);
    void onVideoLoadFail(String message);
    void onAdShow();
    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);
    void onShowFail(String message);
    void onVideoAdClicked(String placementId, String unitId);
    void onVideoComplete(String placementId, String unitId);
    void onEndcardShow(String placementId, String unitId);
}
