/*
 * Empty subinterface of the SDK's RealtimeDBQueryListener, used by FirebaseAgent's read methods.
 */
package com.my.mansion.puzzle.match.design.home.firebase;

import com.fineboost.analytics.firebase.RealtimeDBQueryListener;

public interface RDBQueryListener extends RealtimeDBQueryListener {
}
