// Stand-in for Chartboost's errors (com.chartboost.sdk.Model), see Chartboost.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        SESSION_NOT_STARTED, INVALID_LOCATION, NO_AD_FOUND
    }
}
