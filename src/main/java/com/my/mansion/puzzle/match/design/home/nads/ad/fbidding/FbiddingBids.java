/*
 * Runs the bid-then-load cycle shared by FbiddingInterstitial and FbiddingVideo. request prepares
 * the Audience Network and asks FacebookBidder for a bid. onBid wraps the bid in a
 * BidResponseAdBean and hands it to the adapter's Loader, which loads the ad and then calls loaded
 * or failed. Loaded beans wait in waiting, and max offers the best live one. win or loss then
 * notifies the bid and removes the bean: a win keeps its ad in won and sets ready, a loss destroys
 * the ad.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.fbidding;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.ads.common.Constant;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.BidResponseAdBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The bids of one fbidding adapter. A load asks the bidding kit for a bid for the placement (adId)
 * and loads the Facebook ad with it; the loaded ad then waits, not ready, for AdManager's win or
 * loss.
 */
final class FbiddingBids {
    interface Loader {
        /** Loads the ad of bean's bid, then calls loaded or failed. */
        void load(BidResponseAdBean bean);
    }

    private final AdAdapter adapter;
    /**
     * Beans whose ads have loaded and that still await a win or loss. More than one can wait if
     * request runs again before an outcome.
     */
    private final ArrayList<BidResponseAdBean> waiting = new ArrayList<>();
    /** The ad of the last bid won, until shown. */
    Ad won;

    FbiddingBids(AdAdapter adapter) {
        this.adapter = adapter;
    }

    /** Also called directly by AdManager, so it sets loading itself. */
    void request(final Loader loader) {
        // The test device and mixed-audience settings are applied on every request, before the SDK
        // is initialized if it is not yet.
        if (!TextUtils.isEmpty(Constant.fbTestId)) AdSettings.addTestDevice(Constant.fbTestId);
        if (Constant.childDirected) AdSettings.setMixedAudience(true);
        if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) AudienceNetworkAds.initialize(AppStart.mApp);
        adapter.loading = true;
        adapter.adData.adStartLoadTime = System.currentTimeMillis();
        adapter.adsListener.onAdStartLoad(adapter.adData);
        new FacebookBidder(adapter.adData.adId).requestBid(new FacebookBidder.Callback() {
            @Override
            public void onBid(BidWithNotification bid) {
                // The bid carries the payload that the Loader passes to withBid.
                loader.load(new BidResponseAdBean(adapter.adData, System.currentTimeMillis(), bid));
            }

            @Override
            public void onError(String message) {
                // A bid error ends the load the same way as a load error: loading is cleared and
                // onAdError is sent.
                failed(message);
            }
        });
    }

    void loaded(BidResponseAdBean bean, Ad ad) {
        bean.ad = ad;
        bean.adLoadedTime = System.currentTimeMillis();
        waiting.add(bean);
        adapter.loading = false;
        adapter.adsListener.onAdLoadSucceeded(adapter.adData);
    }

    void failed(String msg) {
        adapter.loading = false;
        adapter.adsListener.onAdError(adapter.adData, msg, null);
    }

    /** The highest-priced waiting bid not timed out, or null; timed-out ones are dropped. */
    BidResponseAdBean max() {
        BidResponseAdBean max = null;
        for (Iterator<BidResponseAdBean> it = waiting.iterator(); it.hasNext(); ) {
            BidResponseAdBean bean = it.next();
            if (bean.isResponseTimeOut() || bean.isAdLoadedTimeOut()) {
                // Timed-out beans have their ads destroyed, so max also frees stale ads. With live
                // prices 1.0 and 2.5 it returns the 2.5 bean; on a tie the earlier bean is kept.
                bean.ad.destroy();
                it.remove();
            } else if (max == null || bean.getPrice() > max.getPrice()) {
                max = bean;
            }
        }
        return max;
    }

    void win(BidResponseAdBean bean) {
        bean.bidResponse.notifyWin();
        waiting.remove(bean);
        // Only one won ad is kept: an earlier winner that was never shown is destroyed when a new
        // bid wins.
        if (won != null) won.destroy();
        won = bean.ad;
        adapter.ready = true;
    }

    void loss(BidResponseAdBean bean) {
        bean.bidResponse.notifyLoss();
        waiting.remove(bean);
        bean.ad.destroy();
        adapter.ready = false;
    }
}
