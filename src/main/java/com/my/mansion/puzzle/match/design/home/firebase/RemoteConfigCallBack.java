/*
 * Empty subinterface of RemoteConfigs.FetchConfigBack, taken by FirebaseAgent.getRemoteCofigs.
 */
package com.my.mansion.puzzle.match.design.home.firebase;

import com.fineboost.analytics.firebase.RemoteConfigs;

public interface RemoteConfigCallBack extends RemoteConfigs.FetchConfigBack {
}
