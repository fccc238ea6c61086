// Stand-in for Google Mobile Ads' rewarded ad (com.google.android.gms.ads.rewarded), see
// com.google.android.gms.ads.AdUnit, whose ad unit check it repeats.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        post(() -> {
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                loaded = true;
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(1);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opened, reward earned, closed; nothing unless an ad is loaded. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (loaded) {
            loaded = false;
            // Nothing is displayed, and the reward is empty: opened, reward and closed come at
            // once, unlike Google Mobile Ads, which shows a full-screen ad.
            post(() -> {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
