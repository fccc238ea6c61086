/*
 * Loads a Smaato interstitial through unified bidding. loadAd starts the SDK if needed, takes the
 * slot id from adData.adId and requests a prebid. A non-null bid in prebidListener then loads the
 * ad with the same slot id. eventListener stores the loaded ad, updates the shared ready and
 * loading flags and forwards each event to adsListener. show displays the stored ad, so loadAd
 * must have completed a successful load before show has anything to display.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.smaato;

import android.util.SparseArray;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdCacheManager;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;
import com.my.mansion.puzzle.match.design.home.nads.util.SparseArrayUtils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingInterstital extends InterstitialAdAdapter {
    /**
     * Slot id set by loadAd and read again by the prebid callback; it is null when adData.adId is
     * empty or has no underscore.
     */
    String bidId;
    /**
     * Assigned only in onAdLoaded and not cleared by any callback here; show does nothing while it
     * is null.
     */
    InterstitialAd interstitialAd;
    EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            SmaatoBiddingInterstital.this.interstitialAd = interstitialAd;
            // ready is set before the listener is told, so isReady already returns true inside
            // onAdLoadSucceeded.
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
            DLog.d("SmaatoBiddingInterstital is onAdFailedToLoad...");
            ready = false;
            loading = false;
            adsListener.onAdError(adData, interstitialRequestError.toString(), null);
        }

        @Override
        public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, interstitialError.toString(), null);
        }

        @Override
        public void onAdOpened(InterstitialAd interstitialAd) {
            // Opening the ad uses it up, so the adapter stops reporting ready from here on.
            ready = false;
            loading = false;
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdClosed(InterstitialAd interstitialAd) {
            // Flags are left as onAdOpened set them.
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onAdClicked(InterstitialAd interstitialAd) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdImpression(InterstitialAd interstitialAd) {
            // Impression is only logged; the show event goes out from onAdOpened instead.
            DLog.d("SmaatoBiddingInterstital is onAdImpression...");
        }

        @Override
        public void onAdTTLExpired(InterstitialAd interstitialAd) {
            // An expired creative is reported as an error, and the ad is no longer counted as
            // ready.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "onAdTTLExpired is A Creative resource‘ s TTL expired.", null);
        }

    };
    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid ubBid, UBBidRequestError error) {

            // Only a non-null bid leads to an actual ad load; the outcome arrives later through
            // eventListener.
            if (ubBid != null) {
                double bidPrice = ubBid.bidPrice;
                if (DLog.isDebug())
                    DLog.d("SmaatoBiddingInterstital_ubBid: " + bidPrice);
                Interstitial.loadAd(bidId, eventListener);

                ArrayList<AdsData> list = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_INTERSTITIAL_HASH);
                ArrayList<AdBase> cacheChoose = new ArrayList<>(4);
                ArrayList<AdBase> loadingChoose = new ArrayList<>(4);
                ArrayList<AdBase> cantloadAds = new ArrayList<>(4);

                int adHash = AdType.TYPE_INTERSTITIAL_HASH;
                CopyOnWriteArrayList failList = null;
                // failMap is keyed by ad type hash; failList stays null when nothing is recorded
                // for interstitials.
                SparseArray<CopyOnWriteArrayList<AdBase>> failSparse = AdManager.getInstance().failMap;
                if (SparseArrayUtils.containsKey(failSparse, adHash)) {
                    failList = failSparse.get(adHash);
                }
                // Sorts the interstitial configs into loading, cached and cannot-load lists; the
                // loop below checks membership in the first two.
                AdCacheManager.getInstance().chooseAds("interstitial", list, loadingChoose, cacheChoose, cantloadAds);

                ArrayList<AdsData> biddings = new ArrayList<>();
                for (AdsData adData : list) {
                    // Every config named "smaato" has its score overwritten with this bid price;
                    // this changes the same AdsData objects held in AdConfigService's allAdDatas.
                    if (adData.name.equals("smaato")) {
                        adData.score = bidPrice;
                    }
                    // Configs in the fail list or still loading are skipped after a log line.
                    if (failList != null && failList.contains(adData)) {
                        DLog.d("SmaatoBiddingInterstital","排除中", adData.name, "interstitial", null, "排除广告加载失败的平台....  score:" + adData.score + "  优先级为：" + adData.current_priority);
                        continue;
                    }
                    if (loadingChoose.contains(adData)) {
                        DLog.d("SmaatoBiddingInterstital","排除中", adData.name, "interstitial", null, "排除正在loding的....  score:" + adData.score + "  优先级为：" + adData.current_priority);
                        continue;
                    }

                    // With bid 1.5, a config scored 2.0 is added; a config scored 0 is added only
                    // when its current_priority is above this adapter's.
                    if (bidPrice < adData.score) {
                        biddings.add(adData);
                    }
                    AdsData adsData = (AdsData) SmaatoBiddingInterstital.this.adData;
                    if (adData.score == 0 && adData.current_priority > adsData.current_priority) {
                        biddings.add(adData);
                    }

                    // Cached configs are only logged.
                    if (cacheChoose.contains(adData)) {
                        String msg = "缓存成功的广告平台....";
                        DLog.d("SmaatoBiddingInterstital","checkFBidding", adData.name, "interstitial", null, msg+ "  score:" + adData.score + "  优先级为：" + adData.current_priority);
                    }
                }
            } else if (error != null) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error.error.toString(), null);
            }
        }
    };

    public SmaatoBiddingInterstital() {
    }

    @Override
    public void loadAd() {
        // When no publisher id is configured, init leaves the flag false, so it runs again on each
        // load.
        if (!SmaatoSDK.isInitSmatto) {
            SmaatoSDK.init();
        }
        AdManager.getInstance().smaatoSetAge();
        bidId = SmaatoSDK.extractSlotId(adData.adId);
        try {
            // The result is delivered to prebidListener; onAdStartLoad follows only if this call
            // did not throw.
            UnifiedBidding.prebidInterstitial(bidId, prebidListener);
            // Only sent if the prebid call did not throw. An exception is reported as a load error.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e(e);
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
    public void show(String page) {
        try {
            // Without a loaded ad, show returns silently and the page is not recorded.
            if (interstitialAd != null) {
                adData.page = page;
                interstitialAd.showAd(BaseAgent.currentActivity);
            }
        } catch (Exception e) {
            // A failure in showAd is only logged; adsListener receives no callback.
            DLog.e(e);
        }
    }


    @Override
    public String getName() {
        // Same string the prebid loop compares against adData.name.
        return "smaato";
    }

}
