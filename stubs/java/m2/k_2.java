// Stand-in: Play Billing's PurchaseHistoryResponseListener under its minified name.
package m2;

import java.util.List;

public interface k_2 {
    void u(f_2 result, List list);
}
