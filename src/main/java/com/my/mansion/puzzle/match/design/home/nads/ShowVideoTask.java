/*
 * Runnable that defers a video show for one page. The needRewarded value decides whether the
 * adapter later reports a reward: in AdMobVideo, onUserEarnedReward reads that field and calls
 * onRewarded only when it is true. Errors from the show are caught and logged, not thrown to the
 * running thread.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.nads.ad.AdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.ad.VideoAdAdapter;

class ShowVideoTask implements Runnable {
    final AdManager manager;
    final AdAdapter adapter;
    final boolean needRewarded;
    final String page;

    ShowVideoTask(AdManager manager, AdAdapter adapter, boolean needRewarded, String page) {
        this.manager = manager;
        this.adapter = adapter;
        this.needRewarded = needRewarded;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            VideoAdAdapter videoAdapter = (VideoAdAdapter)this.adapter;
            // The reward flag is set on the adapter before show; a non-video adapter fails the
            // cast and is only logged.
            videoAdapter.needRewarded = this.needRewarded;
            videoAdapter.show(this.page);
        } catch (Exception e) {
            DLog.e(e);
        }

    }
}
