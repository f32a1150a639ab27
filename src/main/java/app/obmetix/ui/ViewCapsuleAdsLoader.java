/*
 * Sets up the banner area of ViewCapsuleActivity. For pro users it hides the container; for
 * everyone else it shows the container, adds a new ad view across its full width, configures that
 * view and starts a request. Each call adds another view to the container.
 */
package app.obmetix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.AppUtils;

public final class ViewCapsuleAdsLoader extends Lambda implements Function0 {
   public final ViewCapsuleActivity activity;

   public ViewCapsuleAdsLoader(ViewCapsuleActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      if (MainActivity.Companion.isProUser()) {
         LinearLayout container = (LinearLayout) this.activity.findCachedView(R.id.viewcapsule_adsContainer);
         container.setVisibility(View.GONE);
      } else {
         ((LinearLayout) this.activity.findCachedView(R.id.viewcapsule_adsContainer)).setVisibility(View.VISIBLE);
         t7.g_2 adView = new t7.g_2(this.activity);
         // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
         ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout) this.activity.findCachedView(R.id.viewcapsule_adsContainer), -1, -2);
         ((LinearLayout) this.activity.findCachedView(R.id.viewcapsule_adsContainer)).addView(adView, params);
         adView.setAdSize(t7.f_2.h);
         adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
         // EmptyAdListener2 does nothing on a failed load, so the container stays visible even
         // when no ad arrives.
         adView.setAdListener(new EmptyAdListener2());
         AppUtils.dispatchRequest(new t7.e.a_2(), adView);
      }

      return Unit.INSTANCE;
   }
}
