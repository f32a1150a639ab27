// Stand-in: Play Billing's BillingClient, answering unpaid (see m2.c_2, which does the work).
package com.android.billingclient.api;

import android.app.Activity;

public abstract class BillingClient {
    public abstract m2.f_2 launchBillingFlow(Activity activity, BillingFlowParams params);
}
