// Stand-in for Google Play Billing's product details (see GoogleBillingUtil's stand-in).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    /**
     * The library builds this from the store's JSON instead.
     */
    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /** The store's catalog is not here: the title is the SKU id. */
    public String getTitle() {
        return sku;
    }

    /** No price list without the store. */
    public String getPrice() {
        return "";
    }
}
