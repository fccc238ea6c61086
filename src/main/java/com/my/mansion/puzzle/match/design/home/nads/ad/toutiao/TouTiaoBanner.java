/*
 * Loads a banner through the bytedance open ad SDK. loadAd starts the SDK if needed, builds an
 * AdSlot from the slot id in adData.adId and asks for a banner. bannerListener stores the loaded
 * ad, sets ready and then attaches interactionListener, which forwards clicks and clears ready
 * once the banner is shown. getBannerView returns the stored ad's view.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;

class TouTiaoBanner extends BannerAdAdapter {
    /**
     * Null until onBannerAdLoad succeeds; getBannerView dereferences it directly, so it must only
     * be called after a successful load.
     */
    TTBannerAd bannerAd;
    private TTAdNative adNative;
    private TTAdNative.BannerAdListener bannerListener = new TTAdNative.BannerAdListener() {

        @Override
        public void onError(int code, String message) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, code + " " + message, null);
        }

        @Override
        public void onBannerAdLoad(TTBannerAd ad) {
            // A null ad is treated as a load error rather than a success.
            if (ad == null) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "TouTiaoBanner TTBannerAd is null", null);
                return;
            }
            bannerAd = ad;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
            // Interaction events are wired only after the success has been reported.
            bannerAd.setBannerInteractionListener(interactionListener);
        }

    };
    TTBannerAd.AdInteractionListener interactionListener = new TTBannerAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdShow(View view, int type) {
            // A shown banner counts as used; the show is only logged and is not forwarded to
            // adsListener.
            ready = false;
            loading = false;
            if (DLog.isDebug())
                DLog.d("TouTiaoBanner_onAdShow");
        }

    };

    @Override
    public void loadAd() {
        if (!TouTiaoSDK.isInitTT) {
            TouTiaoSDK.initAd();
        }
        try {
            // A new TTAdNative is created on every load, using the application context.
            adNative = TTAdSdk.getAdManager().createAdNative(AppStart.mApp);
            String slotId = TouTiaoSDK.extractSlotId(adData.adId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slotId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // Start is reported before the request, so an onError callback can follow it.
            adsListener.onAdStartLoad(adData);
            adNative.loadBannerAd(adSlot, bannerListener);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception path clears loading but leaves ready as it was.
            loading = false;
            adsListener.onAdError(adData,"TouTiaoBanner loadAd is Exception",e);
            DLog.e(e);
        }
    }

    @Override
    public View getBannerView() {
       return bannerAd.getBannerView();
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
