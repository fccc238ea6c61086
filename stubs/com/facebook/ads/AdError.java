// Stand-in for Facebook's ad error (com.facebook.ads), see AudienceNetworkAds.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
