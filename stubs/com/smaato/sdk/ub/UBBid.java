// Stand-in for a Smaato bid (com.smaato.sdk.ub), see SmaatoSdk.
package com.smaato.sdk.ub;

public class UBBid {
    public final double bidPrice;

    UBBid(double bidPrice) {
        this.bidPrice = bidPrice;
    }
}
