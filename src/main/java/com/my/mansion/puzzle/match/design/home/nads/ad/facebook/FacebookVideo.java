/*
 * Loads and shows a rewarded video through the Audience Network SDK. Each loadAd destroys the
 * previous ad and requests a new one with a single listener that is reused. That listener reports
 * start, load, error, impression, click, completion and close to adsListener. Completion also
 * reports a reward when needRewarded is set. isReady relies on the SDK's loaded and invalidated
 * state rather than on the ready flag, and show and the impression callback both clear ready.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

public class FacebookVideo extends VideoAdAdapter {
    /**
     * Replaced on every load and null after onDestroy.
     */
    RewardedVideoAd rewardedVideoAd = null;
    private RewardedVideoAdListener listener;

    @Override
    public void loadAd() {
        try {

            // The listener is created on first load and reused for every later ad.
            if(listener == null){
                listener = createListener();
            }


            if(!TextUtils.isEmpty(Constant.fbTestId)){
                AdSettings.addTestDevice(Constant.fbTestId);
            }

            if(Constant.childDirected) AdSettings.setMixedAudience(true);


            if(!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }

            adsListener.onAdStartLoad(adData);
            // The previous ad is destroyed before a new one is created, so only one is held.
            if(rewardedVideoAd != null) rewardedVideoAd.destroy();
            rewardedVideoAd = new RewardedVideoAd(AppStart.mApp, adData.adId);
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(listener).build());

        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    private RewardedVideoAdListener createListener(){
        return new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // View end is always reported, and the reward follows it only when needRewarded is
                // set.
                adsListener.onAdViewEnd(adData);
                if(needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
                // The impression marks this ad as used, so ready is cleared here as well as in
                // show.
                ready = false;
            }

            @Override
            public void onRewardedVideoClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData,String.valueOf(adError.getErrorCode())+" "+adError.getErrorMessage(),null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                ready = true;
                // After onDestroy has nulled the ad, a late load callback still sets ready but
                // reports no success.
                if(rewardedVideoAd!=null) {
                    adsListener.onAdLoadSucceeded(adData);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }
        };
    }


    /**
     * The result comes only from the SDK's state. For example, an ad that is loaded and not
     * invalidated returns true even if ready was cleared. Invalidation also clears ready.
     */
    @Override
    public boolean isReady() {
        if(rewardedVideoAd == null){
            DLog.d("facebook rewardedVideoAd is null！ ready-> false!");
            return false;
        }
        if (!rewardedVideoAd.isAdLoaded()){
            DLog.d("facebook rewardedVideoAd isAdLoaded is false ready-> false!!");
            return false;
        }
        if (rewardedVideoAd.isAdInvalidated()){
            ready = false;
            DLog.d("facebook rewardedVideoAd isAdInvalidated() is false ready-> false!!!");
            return false;
        }
        return true;
    }

    @Override
    public void show(String page) {
        try {
            // ready is cleared before the show attempt, so it stays false even if show throws or
            // no ad exists.
            ready = false;
            if(rewardedVideoAd != null){
                adData.page = page;
                rewardedVideoAd.show(rewardedVideoAd.buildShowAdConfig().build());
                ready = false;
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the field makes isReady return false and show do nothing until the next load.
        if(rewardedVideoAd!=null){
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
