/* Stand-in for the billing library, which no registry here serves: see BillingClient. */
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;

    /**
     * Takes the item id itself, while the library's constructor parses a JSON string.
     */
    public SkuDetails(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
