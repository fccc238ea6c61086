// Stand-in for the billing wrapper's verified-order record (see GoogleBillingUtil's stand-in).
package com.yifants.sdk.purchase;

public class GooglePurchase {
    private final String productId;
    private final int purchaseState;

    GooglePurchase(String productId, int purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public String getProductId() {
        return productId;
    }

    /** 0 valid, 1 invalid (-1 not verified yet, 2 verified by time-out in the real service). */
    public int getPurchaseState() {
        return purchaseState;
    }
}
