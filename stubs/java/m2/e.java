// Minified name of Play Billing's BillingFlowParams (see com.android.billingclient.api.BillingFlowParams); a_2 is its Builder, b_2 its ProductDetailsParams.
package m2;

public class e extends BillingFlowParams {
    public e(com.android.billingclient.api.BillingFlowParams.Builder builder) {
        super(builder);
    }

    public static class a_2 extends BillingFlowParams.Builder {
    }

    public static class b_2 extends BillingFlowParams.ProductDetailsParams {
        public b_2(com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder builder) {
            super(builder);
        }

        public static class a_2 extends BillingFlowParams.ProductDetailsParams.Builder {
        }
    }
}
