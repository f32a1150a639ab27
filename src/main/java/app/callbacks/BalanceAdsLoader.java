/*
 * Fills the balance screen's ad container for the BalanceActivity. For pro users the container is
 * hidden. For other users it is shown and gets a new banner view at full width and content height,
 * with a listener that ignores events and a request dispatched through AppUtils. Nothing happens
 * if the container view is not found.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.BalanceActivity;

public final class BalanceAdsLoader extends ig.i_2 implements hg.a_2 {
  public final BalanceActivity activity;
  public BalanceAdsLoader (BalanceActivity activity) {
    super(0);
    this.activity = activity;
  }
  @Override
  public final Object g() {
      if (activity.findViewByIdCached(R.id.balance_adsContainer) != null) {
        // addView runs on every call, so repeated calls for a non-pro user leave one added view
        // per call in the container.
        if (MainActivity.Companion.isProUser()) {
          LinearLayout llayout1 = (LinearLayout) activity.findViewByIdCached(R.id.balance_adsContainer);
          llayout1.setVisibility(View.GONE);
        } else {
          LinearLayout llayout = (LinearLayout)activity.findViewByIdCached(R.id.balance_adsContainer);llayout.setVisibility(View.VISIBLE);
          t7.g_2 adView2;
          adView2 = new t7.g_2(activity);
          // -1 and -2 equal ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
          final ViewGroup.LayoutParams layoutParams1 = androidx.appcompat.widget.a_2.e((LinearLayout) activity.findViewByIdCached(R.id.balance_adsContainer), -1, -2);
          ((LinearLayout) activity.findViewByIdCached(R.id.balance_adsContainer)).addView(adView2, layoutParams1);

          adView2.setAdSize(t7.f_2.h);
          adView2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
          adView2.setAdListener(new EmptyAdListener());
          AppUtils.dispatchRequest(new t7.e.a_2(), adView2);
        }
      }
      return xf.e.a;
  }
}
