/*
 * Loads and shows AdMob rewarded videos. loadAd reports success or failure through AdMobHelper.
 * show turns the SDK's open, reward and close callbacks into adsListener calls. Readiness is the
 * SDK's loaded state, not the ready flag.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.admob;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

/**
 * Rewarded video adapter. Each load creates a new RewardedAd; isReady asks it.
 */
public class AdMobVideo extends VideoAdAdapter {
    private RewardedAd rewardedAd;

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            rewardedAd = new RewardedAd(AppStart.mApp, adId);
            // The load callback covers only success and failure; show, reward and close events
            // come from the callback that show passes.
            adsListener.onAdStartLoad(adData);
            rewardedAd.loadAd(AdRequestHelper.getAdRequest(), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    AdMobHelper.loaded(AdMobVideo.this);
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    AdMobHelper.failed(AdMobVideo.this, errorCode);
                }
            });
        } catch (Exception e) {
            DLog.e("AdMobVideo loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    /** Shown over BaseAgent.currentActivity; without a loaded ad nothing happens. */
    @Override
    public void show(String page) {
        super.show(page);
        // ready is cleared before the check, but isReady reads rewardedAd.isLoaded, so the flag
        // does not block this show.
        ready = false;
        if (isReady()) {
            rewardedAd.show(BaseAgent.currentActivity, new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    adsListener.onAdShow(adData);
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // A reward is reported only when needRewarded is true, for example as set by
                    // ShowVideoTask; when it is false the video still plays, but onRewarded is not
                    // called.
                    if (needRewarded) {
                        adsListener.onRewarded(adData);
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    AdMobHelper.closed(AdMobVideo.this);
                }
            });
        }
    }

    @Override
    public String getName() {
        return "admob";
    }
}
