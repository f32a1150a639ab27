// Stand-in: Play Billing's ProductDetails; c is the product id, f the title, h the subscription offers (none here).
package com.android.billingclient.api;

import java.util.ArrayList;

public class ProductDetails {
    public final String c;
    public final String f;
    public final String productType;
    public final ArrayList<m2.i_2.d_2> h;

    protected ProductDetails(String productId, String productType) {
        this.c = productId;
        this.f = productId;
        this.productType = productType;
        this.h = null;
    }

    public String getTitle() {
        return f;
    }

    /** getOneTimePurchaseOfferDetails: no price is known here. */
    public m2.i_2.a_2 a() {
        return null;
    }
}
