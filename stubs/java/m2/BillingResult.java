// Another name the files give Play Billing's BillingResult (see m2.f_2).
package m2;

public class BillingResult extends com.android.billingclient.api.BillingResult {
    protected BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
