// Stand-in for InMobi's load error (com.inmobi.ads), see InMobiSdk.
package com.inmobi.ads;

/**
 * It has no status code, unlike InMobi's, which also has getStatusCode.
 */
public class InMobiAdRequestStatus {
    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
