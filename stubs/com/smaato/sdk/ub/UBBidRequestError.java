// Stand-in for Smaato's bid error (com.smaato.sdk.ub), see SmaatoSdk.
package com.smaato.sdk.ub;

public class UBBidRequestError {
    public final String error;

    UBBidRequestError(String error) {
        this.error = error;
    }
}
