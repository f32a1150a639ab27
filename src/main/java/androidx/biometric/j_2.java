package androidx.biometric;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;

import java.util.ArrayList;

import app.mood.HomeFragment;

/**
 * Callbacks of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 2: CouponActivity's pull to refresh: reloads the coupons.
 * - 3: HomeFragment's home-settings result: Home is drawn again with the new settings.
 * - 4: UpgradePremiumActivity's product query: the products are kept by id for the buy buttons.
 * - 7: data transport's start-up critical section (target o7.n_2): its stand-in holds no event
 *   store, so there is no transport context to schedule.
 * As a consumer (kind 2) it is In-App Messaging's test-device check of a fetched campaign response.
 */
public final class j_2 implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, m2.j_2, q7.b_2.a_2, io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        ((CouponActivity) this.target).reloadCoupons();
    }

    @Override
    public final void onActivityResult(Object result) {
        HomeFragment fragment = (HomeFragment) this.target;
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            fragment.refreshData(true);
        }
    }

    /** In-App Messaging is a plain stand-in with no test devices, so there is nothing to check. */
    @Override
    public final void accept(Object response) {
    }

    @Override
    public final void b(m2.f_2 result, ArrayList list) {
        UpgradePremiumActivity activity = (UpgradePremiumActivity) this.target;
        // The billing answer may come off the main thread, so views are touched on the UI thread.
        activity.runOnUiThread(() -> {
            ConstraintLayout progress = (ConstraintLayout) activity.findCachedView(R.id.removead_progressparent);
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            // 0 is BillingResponseCode.OK.
            if (result.a == 0 && list != null) {
                for (Object item : list) {
                    m2.i_2 details = (m2.i_2) item;
                    activity.productDetails.put(details.c, details);
                }
            }
        });
    }

    /** execute: nothing to schedule, as said above; the critical section returns null. */
    @Override
    public final Object c() {
        return null;
    }
}
