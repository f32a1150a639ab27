// Stand-in: Play Billing's BillingFlowParams and its builders (see m2.e, the names most files use).
package com.android.billingclient.api;

import java.util.List;

/**
 * Keeps the account id, product list, product and offer token exactly as set, with no check in any
 * build here.
 */
public class BillingFlowParams {
    public final String obfuscatedAccountId;
    public final List productDetailsParamsList;

    protected BillingFlowParams(Builder builder) {
        this.obfuscatedAccountId = builder.a;
        this.productDetailsParamsList = builder.list;
    }

    public static m2.e.a_2 newBuilder() {
        return new m2.e.a_2();
    }

    public static class Builder {
        /** obfuscatedAccountId */
        public String a;
        List list;

        public Builder setProductDetailsParamsList(List list) {
            this.list = list;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            this.a = accountId;
            return this;
        }

        /** setProductDetailsParamsList */
        public Builder b(List list) {
            return setProductDetailsParamsList(list);
        }

        /**
         * An empty or missing product list builds here, whereas Play Billing's build throws.
         */
        public m2.e build() {
            return new m2.e(this);
        }

        /** build */
        public m2.e a() {
            return build();
        }
    }

    public static class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        protected ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.b;
        }

        public static m2.e.b_2.a_2 newBuilder() {
            return new m2.e.b_2.a_2();
        }

        public static class Builder {
            ProductDetails productDetails;
            /** offerToken */
            public String b;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** setProductDetails */
            public Builder b(ProductDetails productDetails) {
                return setProductDetails(productDetails);
            }

            public m2.e.b_2 build() {
                return new m2.e.b_2(this);
            }

            /** build */
            public m2.e.b_2 a() {
                return build();
            }
        }
    }
}
