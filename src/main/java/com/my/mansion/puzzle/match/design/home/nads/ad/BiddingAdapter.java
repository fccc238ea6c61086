/*
 * Bidding contract: report pricing success, accept win or loss notices, return the highest bid
 * response.
 */
package com.my.mansion.puzzle.match.design.home.nads.ad;

import com.my.mansion.puzzle.match.design.home.nads.model.BidResponseAdBean;

public interface BiddingAdapter {
    public boolean isFbidPriceSuccess();
    public void win(BidResponseAdBean bidResponseAdBean);
    public void loss(BidResponseAdBean bidResponseAdBean);
    BidResponseAdBean getMaxBidResponseAdBean();
}
