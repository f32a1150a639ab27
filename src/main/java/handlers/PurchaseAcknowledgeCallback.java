package handlers;

import android.util.Log;

/**
 * Takes the answer to an acknowledged purchase. The result is only logged; a failed response code
 * triggers no retry.
 */
public final class PurchaseAcknowledgeCallback implements m2.b_2 {
    public final int kind;
    public final Object target;

    public PurchaseAcknowledgeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(m2.f_2 billingResult) {
        Log.d("IN-APP-PREMIUM", "acknowledgePurchase: " + billingResult.a + " " + billingResult.b);
    }
}
