// Another name the files give Play Billing's ProductDetails (see m2.i_2).
package m2;

public class ProductDetails extends com.android.billingclient.api.ProductDetails {
    protected ProductDetails(String productId, String productType) {
        super(productId, productType);
    }
}
