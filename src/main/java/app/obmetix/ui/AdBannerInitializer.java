/*
 * Shows or hides the activity's viewcontent_adsContainer depending on
 * MainActivity.Companion.isProUser(). Only in the non-pro branch does g build a t7.g_2 view on the
 * activity and append it to that container. It then sets the view's size, unit id and a
 * NoOpAdListener, and passes the view with a new t7.e.a_2 to AppUtils.dispatchRequest.
 */
package app.obmetix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;

import app.ui.AppUtils;

public final class AdBannerInitializer extends ig.i_2 implements hg.a_2 {
        public final ViewContentActivity $activity;

        public AdBannerInitializer(ViewContentActivity $activity) {
            super(0);
            this.$activity = $activity;
        }

        @Override
        public final Object g() {
            ViewContentActivity activity = this.$activity;

            if(MainActivity.Companion.isProUser()) {
                ((LinearLayout)activity.findCachedView(R.id.viewcontent_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout)activity.findCachedView(R.id.viewcontent_adsContainer)).setVisibility(View.VISIBLE);
                t7.g_2 ad = new t7.g_2(activity);
                // -1 and -2 equal the platform constants ViewGroup.LayoutParams.MATCH_PARENT and
                // WRAP_CONTENT.
                ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout)activity.findCachedView(R.id.viewcontent_adsContainer), -1, -2);
                ((LinearLayout)activity.findCachedView(R.id.viewcontent_adsContainer)).addView(ad, params);
                ad.setAdSize(t7.f_2.h);
                ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                ad.setAdListener(new NoOpAdListener());
                // Dispatch runs last, once the view is in the container and configured.
                AppUtils.dispatchRequest(new t7.e.a_2(), ad);
            }
            return xf.e.a;
        }
}
