/*
 * Stand-in for the Google Play Billing product details query: product type and ids.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    final String skuType;
    final List<String> skusList;

    private SkuDetailsParams(Builder builder) {
        this.skuType = builder.skuType;
        this.skusList = builder.skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private String skuType;
        private List<String> skusList;

        Builder() {
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            this.skusList = skusList;
            return this;
        }

        /**
         * A null type or list passes here; the library's builder throws IllegalArgumentException.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }
    }
}
