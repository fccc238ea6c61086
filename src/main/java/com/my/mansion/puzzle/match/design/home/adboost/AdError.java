/*
 * Fixed error values with readable messages that adapters pass back to listeners. Only the three
 * shared instances exist, because the constructor is private.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.text.TextUtils;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");
    public static final AdError NO_FILL = new AdError("No Fill"); //广告没有填充
    public static final AdError INTERNAL_ERROR = new AdError("Internal Error");

    private final String errorMessage;

    private AdError(String errorMessage) {
        // An empty or null message becomes "unknown error", so getErrorMessage never returns empty
        // text.
        this.errorMessage = TextUtils.isEmpty(errorMessage) ? "unknown error" : errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
