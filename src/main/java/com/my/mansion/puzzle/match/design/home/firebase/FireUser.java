/*
 * Empty subclass of the SDK's CurrentUser returned by FirebaseAgent.getCurrentUser.
 */
package com.my.mansion.puzzle.match.design.home.firebase;

import com.fineboost.analytics.modle.CurrentUser;

public class FireUser extends CurrentUser {
}
