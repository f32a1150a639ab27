// Stand-in: Play Billing's BillingResult; a is the response code, b the debug message.
package com.android.billingclient.api;

public class BillingResult {
    public final int a;
    public final String b;

    protected BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }
}
