// Stand-in for Pangle's rewarded video (com.bytedance.sdk.openadsdk), see TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onSkippedVideo();
        void onVideoError();
        void onVideoComplete();
        void onRewardVerify(boolean verified, int amount, String name);
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The reward's amount and name are set on the network's console, so none are given here. */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        // Ignores the activity and scenes: no video plays, and all four callbacks come in one
        // posted run.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, null);
            listener.onAdClose();
        });
    }
}
