/*
 * Update callback created for an AgeConfirmListener. NGAdsAgent.initData runs before
 * NGAdsAgent.onCreate, so creation follows the data reload. The owner's activity is read when
 * onCall runs, not when the callback is built.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;

class StartAgentsCallback implements InfoUpdateCallback {
    final AgeConfirmListener owner;
    StartAgentsCallback(AgeConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCall() {
        // The log line is written only when DLog reports debug mode.
        if (DLog.isDebug()) {
            DLog.d("call update data");
        }
        // BaseAgent update callback: both agents reload data from the application before
        // NGAdsAgent is created with the dialog's activity.
        SelfAgent.initData(AppStart.mApp);
        NGAdsAgent.initData(AppStart.mApp);
        NGAdsAgent.onCreate(this.owner.activity);

    }
}
