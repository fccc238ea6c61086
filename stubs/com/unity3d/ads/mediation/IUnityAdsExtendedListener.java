// Stand-in for Unity Ads' listener (com.unity3d.ads.mediation), see UnityAds: placement state
// changes are never reported.
package com.unity3d.ads.mediation;

import com.unity3d.ads.UnityAds;

public interface IUnityAdsExtendedListener {
    void onUnityAdsReady(String placementId);
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
    void onUnityAdsClick(String placementId);
    void onUnityAdsStart(String placementId);
    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
    void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);
}
