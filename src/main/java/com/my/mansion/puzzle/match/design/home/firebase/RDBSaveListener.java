/*
 * Empty subinterface of the SDK's RealtimeDBSaveListener, used by FirebaseAgent's write methods.
 */
package com.my.mansion.puzzle.match.design.home.firebase;

import com.fineboost.analytics.firebase.RealtimeDBSaveListener;

public interface RDBSaveListener extends RealtimeDBSaveListener {
}
