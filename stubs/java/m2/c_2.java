// Stand-in: Play Billing's client under its minified name, answering unpaid. It connects at once; product queries get the products asked for (no prices); it holds no purchase, so history is empty and a purchase flow ends as USER_CANCELED; acknowledge and consume answer OK. Only a test may put a purchase in (putTestPurchase).
package m2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int SERVICE_DISCONNECTED = -1;

    /** Purchases a test put in; none otherwise. */
    private static final List<Purchase> testPurchases = new ArrayList<>();

    final l_2 purchasesUpdatedListener;
    final Handler main = new Handler(Looper.getMainLooper());
    boolean ready;

    public c_2(boolean enablePendingPurchases, Context context, l_2 listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** For tests only: the next purchase flows deliver this purchase, and history lists it. */
    public static void putTestPurchase(Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.add(purchase);
        }
    }

    /** For tests only: removes the purchases put in. */
    public static void clearTestPurchases() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    static List<Purchase> purchases() {
        synchronized (testPurchases) {
            return new ArrayList<>(testPurchases);
        }
    }

    /** startConnection */
    public void r0(d_2 listener) {
        ready = true;
        main.post(() -> listener.a(new f_2(OK, "")));
    }

    /** isReady */
    public boolean D() {
        return ready;
    }

    /** endConnection */
    public void m() {
        ready = false;
    }

    /** queryProductDetailsAsync: one product for each asked for, with its id and type and no price. */
    public void q0(m_2 params, j_2 listener) {
        ArrayList<i_2> details = new ArrayList<>();
        for (m_2.b_2 product : params.a) {
            details.add(new i_2(product.a, product.b));
        }
        main.post(() -> listener.b(result(), details));
    }

    /** launchBillingFlow: launched; the flow then ends as USER_CANCELED unless a test put a purchase in. */
    public f_2 p0(Activity activity, e params) {
        if (!ready) {
            return new f_2(SERVICE_DISCONNECTED, "Service disconnected.");
        }
        List<Purchase> purchases = purchases();
        main.post(() -> {
            if (purchases.isEmpty()) {
                purchasesUpdatedListener.D(new f_2(USER_CANCELED, "User canceled."), null);
            } else {
                purchasesUpdatedListener.D(new f_2(OK, ""), purchases);
            }
        });
        return new f_2(OK, "");
    }

    @Override
    public f_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        return p0(activity, (e) params);
    }

    /** queryPurchaseHistoryAsync */
    public void T(n_2 params, k_2 listener) {
        List<Purchase> purchases = purchases();
        main.post(() -> listener.u(result(), purchases));
    }

    /** acknowledgePurchase */
    public void j(a_2 params, b_2 listener) {
        main.post(() -> listener.b(result()));
    }

    /** consumeAsync */
    public void l(g_2 params, h_2 listener) {
        main.post(() -> listener.c(result(), params.a));
    }

    f_2 result() {
        return ready ? new f_2(OK, "") : new f_2(SERVICE_DISCONNECTED, "Service disconnected.");
    }
}
