// Another name the files give Play Billing's BillingClient (see m2.c_2).
package m2;

public abstract class BillingClient extends com.android.billingclient.api.BillingClient {
}
