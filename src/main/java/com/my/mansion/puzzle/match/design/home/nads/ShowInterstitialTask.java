/*
 * Runnable that holds everything an interstitial show needs until it runs: the adapter, the page
 * name, whether other ads are hidden first, and the ad object that hiding takes. The page goes
 * into the adapter's ad data, and listener callbacks receive that same adData object.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.InterstitialAdAdapter;

/**
 * Shows an interstitial for one page. The page is written to the ad data first, and mutexHide runs
 * only when requested.
 */
class ShowInterstitialTask implements Runnable {
    final AdManager manager;
    final AdAdapter adapter;
    final String page;
    final boolean mutexHide;
    final AdBase adBase;

    ShowInterstitialTask(AdManager manager, AdAdapter adapter, String page, boolean mutexHide, AdBase adBase) {
        this.manager = manager;
        this.adapter = adapter;
        this.page = page;
        this.mutexHide = mutexHide;
        this.adBase = adBase;
    }

    @Override
    public void run() {
        try {
            this.adapter.getAdData().page = this.page;
            if (this.mutexHide) {
                // Runs before show, so the hiding is done first. If it throws, show is skipped and
                // the error is only logged.
                this.manager.mutexHide(this.adBase);
            }

            ((InterstitialAdAdapter)this.adapter).show(this.page);
        } catch (Exception e) {
            DLog.e(e);
        }

    }
}
