// Minified name of Play Billing's ProductDetails (see com.android.billingclient.api.ProductDetails), with its offer and price classes.
package m2;

import java.util.List;

public class i_2 extends ProductDetails {
    public i_2(String productId, String productType) {
        super(productId, productType);
    }

    /** OneTimePurchaseOfferDetails; a is the formatted price. */
    public static class a_2 {
        public String a;
    }

    /** PricingPhase; a is the formatted price. */
    public static class b_2 {
        public String a;
    }

    /** PricingPhases; a is the list of phases. */
    public static class c_2 {
        public List<b_2> a;
    }

    /** SubscriptionOfferDetails; a is the offer token, b the pricing phases. */
    public static class d_2 {
        public String a;
        public c_2 b;
    }
}
