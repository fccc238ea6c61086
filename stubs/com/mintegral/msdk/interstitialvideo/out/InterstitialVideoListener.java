// Stand-in for Mintegral's interstitial video listener (com.mintegral.msdk.interstitialvideo.out),
// see MIntegralSDK.
package com.mintegral.msdk.interstitialvideo.out;

/**
 * Here onEndcardShow and onAdCloseWithIVReward never fire.
 */
public interface InterstitialVideoListener {
    void onLoadSuccess(String placementId, String unitId);
    void onVideoLoadSuccess(String placementId, String unitId);
    void onVideoLoadFail(String message);
    void onAdShow();
    void onAdClose(boolean isCompleteView);
    void onShowFail(String message);
    void onVideoAdClicked(String placementId, String unitId);
    void onVideoComplete(String placementId, String unitId);
    void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus);
    void onEndcardShow(String placementId, String unitId);
}
