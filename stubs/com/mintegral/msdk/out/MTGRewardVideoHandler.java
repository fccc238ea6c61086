// Stand-in for Mintegral's rewarded video (com.mintegral.msdk.out), see MIntegralSDK: ready from
// its load until it is shown.
package com.mintegral.msdk.out;

import android.app.Activity;

public class MTGRewardVideoHandler {
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean loaded;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainLooper.load(placementId, unitId, () -> {
            loaded = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        }, listener::onVideoLoadFail);
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(String rewardId) {
        show(rewardId, null);
    }

    /** The reward's name and amount are set on the network's dashboard, so none are given here. */
    public void show(String rewardId, String userId) {
        boolean wasLoaded = loaded;
        loaded = false;
        MainLooper.post(() -> {
            if (wasLoaded) {
                listener.onAdShow();
                listener.onVideoComplete(placementId, unitId);
                listener.onAdClose(true, null, 0);
            } else {
                listener.onShowFail("no ad loaded");
            }
        });
    }
}
