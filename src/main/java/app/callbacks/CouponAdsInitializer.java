/*
 * Sets up the coupon screen's ad container when g() is called: pro users get the container hidden,
 * everyone else gets it shown with a newly built t7.g_2 view added, configured and sent a request
 * through AppUtils.dispatchRequest.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;

import app.ui.AppUtils;

public final class CouponAdsInitializer extends ig.i_2 implements hg.a_2 {

    public final CouponActivity activity;

    public CouponAdsInitializer(CouponActivity couponActivity) {
        super(0);
        this.activity = couponActivity;
    }

    @Override
    public final Object g() {
        // Nothing happens if the container view cannot be found.
        if (((LinearLayout) this.activity.findCachedView(R.id.coupon_adsContainer)) != null) {
            MainActivity.Companion unused = MainActivity.Companion;
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout) this.activity.findCachedView(R.id.coupon_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) this.activity.findCachedView(R.id.coupon_adsContainer)).setVisibility(View.VISIBLE);
                t7.g_2 adView = new t7.g_2(this.activity);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the new view spans the
                // container's width and takes its own height.
                ViewGroup.LayoutParams layoutParams = androidx.appcompat.widget.a_2.e((LinearLayout) this.activity.findCachedView(R.id.coupon_adsContainer),
                        -1, -2);
                ((LinearLayout) this.activity.findCachedView(R.id.coupon_adsContainer)).addView(adView, layoutParams);
                adView.setAdSize(t7.f_2.h);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new NoOpPlayerListener());
                AppUtils.dispatchRequest(new t7.e.a_2(), adView);
            }
        }
        // Every path returns the same xf.e.a value.
        return xf.e.a;
    }
}
