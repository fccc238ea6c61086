/*
 * Runnable that defers an offer wall show for one page. The adapter arrives as a general AdAdapter
 * and is cast only when the task runs. Unlike the interstitial task, it writes nothing into the ad
 * data before showing.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.OfferWallAdapter;

/**
 * Shows the offer wall for a page; a non-offer-wall adapter fails the cast, which is only logged.
 */
class ShowOfferWallTask implements Runnable {
    final AdManager manager;
    final AdAdapter adapter;
    final String page;

    ShowOfferWallTask(AdManager manager, AdAdapter adapter, String page) {
        this.manager = manager;
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            ((OfferWallAdapter)this.adapter).show(this.page);
        } catch (Exception e) {
            DLog.e(e);
        }

    }
}
