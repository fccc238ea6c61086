/*
 * Runnable that holds one bidding adapter and one bid response so the win report can run later on
 * whatever thread executes it. The manager field is stored but not read, and exceptions from win
 * propagate to that thread.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.my.mansion.puzzle.match.design.home.nads.ad.BiddingAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.BidResponseAdBean;

class ReportBidWinTask implements Runnable {
    final AdManager manager;
    final BiddingAdapter biddingAdapter;
    final BidResponseAdBean bidResponse;

    ReportBidWinTask(AdManager manager, BiddingAdapter biddingAdapter, BidResponseAdBean bidResponse) {
        this.manager = manager;
        this.biddingAdapter = biddingAdapter;
        this.bidResponse = bidResponse;
    }

    @Override
    public void run() {
        // Reports the winning bid to the adapter; the response object is captured when the task is
        // created.
        this.biddingAdapter.win(this.bidResponse);
    }
}
