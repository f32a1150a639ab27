// Minified name of Play Billing's BillingResult (see com.android.billingclient.api.BillingResult).
package m2;

public class f_2 extends BillingResult {
    public f_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
