// Stand-in for Google Play Billing's purchase record (see GoogleBillingUtil's stand-in).
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    /** Whether Google Play took the payment; the verification stand-in reads it. */
    public final boolean paid;

    /**
     * The library's constructor instead parses purchase JSON and a signature.
     */
    public Purchase(String sku, String purchaseToken, boolean paid) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.paid = paid;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
