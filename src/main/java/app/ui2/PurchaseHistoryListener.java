/*
 * Receives purchase results through the u callback of m2.k_2. When result.a is 0, each Purchase in
 * the list is rebuilt from its a and b fields and the copy is passed to
 * MainActivity.Companion.savePurchase. With any other value, the list is ignored.
 */
package app.ui2;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;

import ig.Intrinsics;

import java.util.List;

public final class PurchaseHistoryListener implements m2.k_2 {
    public final UpgradePremiumActivity activity;

    public PurchaseHistoryListener(UpgradePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void u(m2.f_2 result, List purchaseList) {
        UpgradePremiumActivity activity = this.activity;
        int flag = UpgradePremiumActivity.DEFAULT_FLAG;
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(result, "result");
        Intrinsics.e(purchaseList, "purchaseList");
        if (result.a == 0) {
            for (Purchase purchase : (List<Purchase>) purchaseList) {
                // Each purchase is handled in its own try, so an exception while rebuilding or
                // saving one is logged under the activity's logTag and the loop carries on with
                // the rest.
                try {
                    Purchase purchase2 = new Purchase(purchase.a, purchase.b);
                    MainActivity.Companion helper = MainActivity.Companion;
                    MainActivity.Companion.savePurchase(purchase2);
                } catch (Exception e) {
                    Log.d(activity.logTag, "Purchase history exception: " + e);
                }
            }
        }
    }
}
