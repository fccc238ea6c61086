/*
 * Loads a banner through the Smaato unified-bidding prebid step. loadAd starts the SDK if needed,
 * sets the age and calls load unless canLoad blocks it. load builds a BannerView sized from the
 * banner style and asks for a prebid. On a bid, prebidListener loads the view and sorts the
 * configured banner entries while writing the bid into the scores of entries named smaato.
 * eventListener then sets ready and reports the result. getBannerView hands out the view, blocks
 * further loadAd calls and schedules its own load 45 seconds later. onDestroy cancels that load
 * and destroys the view.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.smaato;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.AdManager;
import com.my.mansion.puzzle.match.design.home.nads.ad.BannerAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdCacheManager;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;
import com.my.mansion.puzzle.match.design.home.nads.util.SparseArrayUtils;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingBanner extends BannerAdAdapter {
    /**
     * Taken again from adData.adId on every load.
     */
    String adSpaceId;
    BannerView bannerView;
    /**
     * getBannerView sets this false, so loadAd does nothing after a handout. A prebid error, a
     * failed load, TTL expiry or an exception in load sets it back to true. The scheduled reload
     * calls load() directly and does not check it.
     */
    boolean canLoad = true;
    /**
     * Holds the handler from the latest getBannerView, so onDestroy can cancel its pending reload.
     */
    private Handler reloadHandler;

    @Override
    public void loadAd() {
        if (!SmaatoSDK.isInitSmatto) {
            SmaatoSDK.init();
        }
        AdManager.getInstance().smaatoSetAge();
        // The gate is checked only after SDK init and the age call, so those still run while
        // loading is blocked.
        if (!canLoad) return;
        load();
    }

    public void load(){
        adSpaceId = SmaatoSDK.extractSlotId(adData.adId);
        try {
            // Each load makes a new BannerView on the current activity. If anything throws, it is
            // reported as a load error instead of onAdStartLoad.
            bannerView = new BannerView(BaseAgent.currentActivity);//context
            ViewGroup.LayoutParams layoutParams;
            // Sizes are in dp times AdSize.density. At density 2, style 0 gives 640x100 px.
            // Otherwise ADSIZE_UNIT_728 gives full width by 180 px, and any other size gives
            // 640x110 px.
            if (AdConfigService.banner_style == 0){
                layoutParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density));
            } else {
                switch (AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density));
                        break;
                    default:
                        layoutParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (55 * AdSize.density));
                        break;
                }
            }
            bannerView.setLayoutParams(layoutParams);
            // The prebid always asks for the 320x50 size, whatever layout was chosen. The view
            // itself loads only once prebidListener gets a bid.
            UnifiedBidding.prebidBanner(adSpaceId, UBBannerSize.XX_LARGE_320x50, prebidListener);
            // The start is reported as soon as the prebid is requested, before any bid comes back.
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e(e+" SmaatoBiddingBanner loadAd is Exception.");
            ready = false;
            loading = false;
            canLoad = true;
            adsListener.onAdError(adData, e.toString(), null);
        }
    }

    @Override
    public View getBannerView() {
        // The view is handed out even when ready is false, so callers may get a view that is empty
        // or still loading.
        ready = false;
        loading = false;
        canLoad = false;
        reloadHandler = new Handler();
        // A fresh view and prebid are made 45000 ms (45 s) after each handout, replacing the
        // returned bannerView field.
        reloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        },45000);
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending reload, so load() cannot run after destroy.
        if (reloadHandler != null) {
            reloadHandler.removeCallbacksAndMessages(null);
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid ubBid, UBBidRequestError ubBidRequestError) {
            // With a bid, the view is loaded; with an error, the flags reset and the error is
            // reported. If both are null, nothing happens and loading stays as it was.
            if (ubBid != null) {
                double ubBidPrice = ubBid.bidPrice;
                if (DLog.isDebug()) DLog.d("SmaatoBiddingBanner_ubBid: " + ubBidPrice);
                // Auto reload is disabled, so a refresh comes only from the 45-second schedule in
                // getBannerView.
                bannerView.loadAd(adSpaceId, BannerAdSize.XX_LARGE_320x50);
                bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
                bannerView.setEventListener(eventListener);

                ArrayList<AdsData> list = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
                ArrayList<AdBase> sucAds = new ArrayList<>(4);
                ArrayList<AdBase> loadingAds = new ArrayList<>(4);
                ArrayList<AdBase> errorAds = new ArrayList<>(4);
                int adHash = AdType.TYPE_BANNER_HASH;
                //获取排除的数据
                CopyOnWriteArrayList<AdBase> adList = null;
                // Banner entries whose loads failed are kept in failMap under the banner hash, and
                // the loop skips them.
                SparseArray<CopyOnWriteArrayList<AdBase>> map = AdManager.getInstance().failMap;
                if (SparseArrayUtils.containsKey(map, adHash)) {
                    adList = map.get(adHash);
                }
                //按缓存状态分拣广告
                AdCacheManager.getInstance().chooseAds("banner", list, loadingAds, sucAds, errorAds);
                ArrayList<AdsData> listBid = new ArrayList<>();

                for (AdsData data : list) {
                    //smaato 平台的score设为出价
                    if (data.name.equals("smaato")) {
                        // The bid is written into the score of the shared entry object, so the
                        // score of each smaato entry is the latest bid.
                        data.score = ubBidPrice;
                    }

                    // Entries that failed or are still loading are skipped before any comparison.
                    if (adList!= null && adList.contains(data)) {
                        DLog.d("SmaatoBiddingBanner", "排除中", data.name, "banner", null,
                                "排除广告加载失败的平台....  score:" + data.score + "  优先级为：" + data.current_priority);
                        continue;
                    } else if (loadingAds.contains(data)) {
                        DLog.d("SmaatoBiddingBanner", "排除中", data.name, "banner", null,
                                "排除正在loding的....  score:" + data.score + "  优先级为：" + data.current_priority);
                        continue;
                    }

                    //比较出价
                    if (ubBidPrice < data.score) {
                        listBid.add(data);
                    }

                    AdsData adData = (AdsData) SmaatoBiddingBanner.this.adData;
                    //比较0分数据的优先级
                    if (data.score == 0.0 && data.current_priority > adData.current_priority) {
                        listBid.add(data);
                    }

                    // Entries already cached successfully are only logged.
                    if (sucAds.contains(data)) {
                        DLog.d("SmaatoBiddingBanner", "checkFBidding", data.name, "banner", null,
                                "缓存成功的广告平台....  score:" + data.score + "  优先级为：" + data.current_priority);
                    }
                }
            }else if (ubBidRequestError != null){
                // A failed bid request resets the gate, so the next loadAd can try again.
                ready = false;
                loading = false;
                canLoad = true;
                adsListener.onAdError(adData, ubBidRequestError.error.toString(), null);
            }
        }
    };

    BannerView.EventListener eventListener = new BannerView.EventListener() {

        @Override
        public void onAdLoaded(BannerView bannerView) {
            // This is the only place ready turns true, so isReady waits for the view to load, not
            // just for the bid.
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
            ready = false;
            loading = false;
            // A failure re-enables loadAd, the same as TTL expiry below.
            canLoad = true;
            adsListener.onAdError(adData, bannerError.toString(), null);
        }

        @Override
        public void onAdImpression(BannerView bannerView) {
            if (DLog.isDebug()) DLog.d("SmaatoBanner is  onAdImpression...");
        }

        @Override
        public void onAdClicked(BannerView bannerView) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdTTLExpired(BannerView bannerView) {
            // An expired ad counts as an error: ready is cleared and loadAd is allowed again.
            ready = false;
            loading = false;
            canLoad = true;
            adsListener.onAdError(adData, "SmaatoBanner is  onAdTTLExpired", null);
        }
    };

    @Override
    public String getName() {
        return "smaato";
    }
}
