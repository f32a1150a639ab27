/*
 * Shows or hides the banner slot in FontActivity: pro users get the container hidden, others get
 * it shown with a new t7.g_2 view added, sized, given a unit id and a QuietAdListener, then passed
 * to AppUtils.dispatchRequest. A missing container skips all of it.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.FontActivity;

public final class FontAdLoader extends ig.i_2 implements hg.a_2 {
    public final FontActivity activity;

    public FontAdLoader(FontActivity fontActivity) {
        super(0);
        this.activity = fontActivity;
    }

    @Override
    public final Object g() {
        if (((LinearLayout) activity.findCachedView(R.id.font_adsContainer)) != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout) activity.findCachedView(R.id.font_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) activity.findCachedView(R.id.font_adsContainer)).setVisibility(View.VISIBLE);
                // Each call adds another view to the container, so two calls leave two; the -1 and
                // -2 arguments below are Android's MATCH_PARENT width and WRAP_CONTENT height.
                t7.g_2 adView = new t7.g_2(activity);
                ((LinearLayout) activity.findCachedView(R.id.font_adsContainer)).addView(adView, androidx.appcompat.widget.a_2.e((LinearLayout) activity.findCachedView(R.id.font_adsContainer), -1, -2));
                adView.setAdSize(t7.f_2.h);
                adView.setAdUnitId("YOUR_AD_UNIT_ID");
                adView.setAdListener(new QuietAdListener());
                app.ui.AppUtils.dispatchRequest(new t7.e.a_2(), adView);
            }
        }
        return xf.e.a;
    }
}
