/*
 * Empty subinterface of the SDK's SignCallBack, taken by FirebaseAgent's sign-in methods.
 */
package com.my.mansion.puzzle.match.design.home.firebase;

import com.fineboost.analytics.firebase.SignCallBack;

public interface SignListener extends SignCallBack {
}
