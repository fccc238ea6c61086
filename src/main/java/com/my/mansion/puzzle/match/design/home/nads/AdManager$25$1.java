package com.my.mansion.puzzle.match.design.home.nads;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;

class AdManager$25$1 implements InfoUpdateCallback {
    final AdManager$25 owner;
    AdManager$25$1(AdManager$25 owner) {
        this.owner = owner;
    }

    @Override
    public void onCall() {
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
