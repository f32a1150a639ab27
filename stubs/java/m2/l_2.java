// Stand-in: Play Billing's PurchasesUpdatedListener under its minified name.
package m2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l_2 {
    void D(f_2 result, List<Purchase> purchases);
}
