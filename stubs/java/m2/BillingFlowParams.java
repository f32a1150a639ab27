// Another name the files give Play Billing's BillingFlowParams and its builders (see m2.e).
package m2;

public class BillingFlowParams extends com.android.billingclient.api.BillingFlowParams {
    protected BillingFlowParams(com.android.billingclient.api.BillingFlowParams.Builder builder) {
        super(builder);
    }

    public static class Builder extends com.android.billingclient.api.BillingFlowParams.Builder {
    }

    public static class ProductDetailsParams extends com.android.billingclient.api.BillingFlowParams.ProductDetailsParams {
        protected ProductDetailsParams(com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder builder) {
            super(builder);
        }

        public static class Builder extends com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder {
        }
    }
}
