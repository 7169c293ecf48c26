/* Stand-in for the billing library, which no registry here serves: see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private List<String> mSkusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return mSkusList;
    }

    public static class Builder {
        private final SkuDetailsParams mParams = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            mParams.mSkusList = skusList;
            return this;
        }

        /** The store sells in-app items only, so the type changes nothing. */
        public Builder setType(String type) {
            // The library keeps the type on the params; this stub drops it.
            return this;
        }

        public SkuDetailsParams build() {
            return mParams;
        }
    }
}
