// Stand-in for Google Play Billing (com.android.billingclient): which kind of purchases to list.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) { this.productType = productType; }

    public String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String productType;
        public Builder setProductType(String productType) { this.productType = productType; return this; }
        /**
         * A null type is kept; the library's build() rejects it.
         */
        public QueryPurchasesParams build() { return new QueryPurchasesParams(productType); }
    }
}
