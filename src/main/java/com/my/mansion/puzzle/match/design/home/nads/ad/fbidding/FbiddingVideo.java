/*
 * Facebook bidding rewarded-video adapter, built like the interstitial one. loadAd runs
 * FbiddingBids.request; each bid's Loader builds a RewardedVideoAd, loads it with the bid payload
 * and reports to the bids. It becomes ready only on a win from AdManager, after which show takes
 * the won ad out of bids and plays it. Completion gives a reward only when needRewarded is set,
 * and closing is forwarded to adsListener.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad.fbidding;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fineboost.core.plugin.AppStart;
import com.my.mansion.puzzle.match.design.home.nads.ad.BiddingAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.BidResponseAdBean;

public class FbiddingVideo extends VideoAdAdapter implements BiddingAdapter {
    private final FbiddingBids bids = new FbiddingBids(this);

    @Override
    public void loadAd() {
        bids.request(new FbiddingBids.Loader() {
            @Override
            public void load(BidResponseAdBean bean) {
                RewardedVideoAd ad = new RewardedVideoAd(AppStart.mApp, adData.adId);
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The loaded ad waits in the bids until AdManager picks a winner; ready is
                        // not set here.
                        bids.loaded(bean, ad);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        bids.failed(adError.getErrorCode() + " " + adError.getErrorMessage());
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // The show is reported when the SDK logs the impression.
                        adsListener.onAdShow(adData);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        adsListener.onAdClicked(adData);
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        if (needRewarded) adsListener.onRewarded(adData);
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        adsListener.onAdClosed(adData);
                    }
                }).withBid(bean.bidResponse.getPayload()).build());
            }
        });
    }

    @Override
    public void show(String page) {
        super.show(page);
        // Cleared first, so a second show finds no won ad and does nothing.
        ready = false;
        RewardedVideoAd ad = (RewardedVideoAd) bids.won;
        bids.won = null;
        if (ad != null) ad.show(ad.buildShowAdConfig().build());
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isFbidPriceSuccess() {
        // max drops and destroys timed-out bids, so this check also prunes waiting. True means a
        // live bid can enter the auction.
        return bids.max() != null;
    }

    @Override
    public BidResponseAdBean getMaxBidResponseAdBean() {
        return bids.max();
    }

    @Override
    public void win(BidResponseAdBean bean) {
        bids.win(bean);
    }

    @Override
    public void loss(BidResponseAdBean bean) {
        bids.loss(bean);
    }

    @Override
    public String getName() {
        return "fbidding";
    }
}
