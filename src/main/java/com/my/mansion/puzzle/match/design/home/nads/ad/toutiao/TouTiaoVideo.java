/*
 * Loads and shows one reward video through the open-ad SDK and turns its callbacks into the shared
 * adsListener events. loadAd builds a slot request and hands rewardVideoListener to the SDK; a
 * successful load stores the ad, sets ready and attaches interactionListener, which reports show,
 * click, reward and close. show plays the stored ad once and drops the reference, so another
 * loadAd is needed before the next show. The ready and loading flags are cleared on every error
 * path and on close.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

public class TouTiaoVideo extends VideoAdAdapter {

    private TTAdNative adNative;

    @Override
    public void loadAd() {
        if(!TouTiaoSDK.isInitTT){
            TouTiaoSDK.initAd();
        }
        try {
            // A new TTAdNative is created on every load, bound to whichever activity is current at
            // that moment.
            adNative = TTAdSdk.getAdManager().createAdNative(BaseAgent.currentActivity);
            // The code id sent to the SDK comes from extractSlotId applied to adData.adId, not the
            // raw id itself.
            String slotId = TouTiaoSDK.extractSlotId(adData.adId);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setUserID("user123").build();
            // Start-load is reported before the request. An exception thrown here is reported as a
            // load error.
            adsListener.onAdStartLoad(adData);
            adNative.loadRewardVideoAd(adSlot, rewardVideoListener);
        }catch (Exception e){
            e.printStackTrace();
            DLog.e(e);
            // Both flags are cleared before the error is reported, so the adapter is marked as
            // neither loaded nor in flight.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, e.toString(), null);
        }
    }

    /**
     * Holds the loaded ad from onRewardVideoAdLoad until show uses it; show sets it back to null
     * after one play.
     */
    TTRewardVideoAd rewardVideoAd;

    private TTAdNative.RewardVideoAdListener rewardVideoListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, code + " " + message, null);
        }

        @Override
        public void onRewardVideoCached() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onRewardVideoCached");
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            // A null ad is treated as a load failure, so ready is never set without an ad stored
            // to play.
            if(ttRewardVideoAd == null){
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "TTRewardVideoAd is null", null);
                return;
            }
            rewardVideoAd = ttRewardVideoAd;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
            // Attaching the listener here means each stored ad reports show, click, completion and
            // close back to this adapter.
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        }

    };

    TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onSkippedVideo() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onSkippedVideo");
            }
        }

        @Override
        public void onVideoError() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onVideoError");
            }
        }

        @Override
        public void onVideoComplete() {
            // The reward is granted when playback completes; onRewardVerify below only logs, so
            // its verified flag and amount play no part in the reward.
            adsListener.onRewarded(adData);
        }

        @Override
        public void onRewardVerify(boolean verified, int amount, String name) {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onRewardVerify");
            }
        }

        @Override
        public void onAdShow() {
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdVideoBarClick() {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdClose() {
            // Close is the point where the adapter returns to its unloaded state; ready stays as
            // it was after show until this callback.
            ready = false;
            loading = false;
            adsListener.onAdClosed(adData);
        }
    };

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        super.show(page);
        try {
            if(rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(BaseAgent.currentActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // Dropping the reference makes each loaded ad playable once; a second show without
                // a new load skips the SDK call.
                rewardVideoAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
            ready = false;
            loading = false;
            adsListener.onAdError(adData, e.toString(), null);
        }
    }

    @Override
    public String getName() {
        return "toutiao";
    }
}
