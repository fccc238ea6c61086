/*
 * Shows a bytedance full-screen video ad as an interstitial. loadAd starts the SDK if needed and
 * requests the video. fullScreenListener stores the ad, sets ready and attaches
 * interactionListener, which forwards show, click and close events. show plays the stored ad on
 * the current activity and then drops the reference, so each loaded ad is played at most once.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

public class TouTiaoInterstitial extends InterstitialAdAdapter {
    /**
     * Set on load and cleared by show.
     */
    TTFullScreenVideoAd fullScreenAd;
    private TTAdNative adNative;
    private TTAdNative.FullScreenVideoAdListener fullScreenListener = new TTAdNative.FullScreenVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, code + " " + message, null);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            if (ad == null) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "TTFullScreenVideoAd is null", null);
                return;
            }
            fullScreenAd = ad;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
            // The interaction listener is attached only after the success callback.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

        }

        @Override
        public void onFullScreenVideoCached() {
            // Caching is only logged; ready was already set in onFullScreenVideoAdLoad.
            if (DLog.isDebug())
               DLog.d("TouTiaoInterstitial_onFullScreenVideoCached");
        }

    };

    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

        @Override
        public void onAdShow() {
            // ready stays true while the ad is on screen; it is cleared only in onAdClose.
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdVideoBarClick() {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdClose() {
            // Between show and close, isReady still returns true although fullScreenAd is already
            // null.
            ready = false;
            loading = false;
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onVideoComplete() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoInterstitiall_onVideoComplete!");
            }
        }

        @Override
        public void onSkippedVideo() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoInterstitial_onSkippedVideo!");

            }
        }

    };

    @Override
    public void loadAd() {
        if (!TouTiaoSDK.isInitTT) {
            TouTiaoSDK.initAd();
        }
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(AppStart.mApp);
            String slotId = TouTiaoSDK.extractSlotId(adData.adId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slotId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // Start is reported before the request, so onError may follow it.
            adsListener.onAdStartLoad(adData);
            adNative.loadFullScreenVideoAd(adSlot, fullScreenListener);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
            // An exception while building or sending the request is reported as a load error.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, e.toString(), null);
        }
    }

    @Override
    public void show(String page) {
        // The base class show runs before the ad is played.
        super.show(page);
        try {
            if (fullScreenAd != null) {
                fullScreenAd.showFullScreenVideoAd(BaseAgent.currentActivity);
                // Dropping the reference stops a second show call from playing the same ad again.
                fullScreenAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
            // A failure while showing is reported through onAdError and clears both flags.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, e.toString(), null);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "toutiao";
    }
}
