/*
 * Fills or hides the ad area of ObmeTixActivity when g is called, choosing by
 * MainActivity.Companion.isProUser.
 */
package app.obmetix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;

import app.ui.AppUtils;

/**
 * Hides obmetix_adsContainer for pro users. For everyone else it shows the container and adds
 * a banner ad to it.
 */
public final class LoadAdsAction extends ig.i_2 implements hg.a_2 {

    public final ObmeTixActivity activity;

    public LoadAdsAction(ObmeTixActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object g() {
        if (MainActivity.Companion.isProUser()) {
            ((LinearLayout) activity._$_findCachedViewById(R.id.obmetix_adsContainer)).setVisibility(View.GONE);
        }
        else {
            ((LinearLayout) activity._$_findCachedViewById(R.id.obmetix_adsContainer)).setVisibility(View.VISIBLE);
            // Create an ad.
            t7.g_2 adView = new t7.g_2(activity);
            // The banner is added to the container as a full-width, content-height child before
            // its size, unit id and listener are set.
            ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout) activity._$_findCachedViewById(R.id.obmetix_adsContainer), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) activity._$_findCachedViewById(R.id.obmetix_adsContainer)).addView(adView, params);
            adView.setAdSize(t7.f_2.h);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // EmptyAdListener ignores each event it overrides, so a failed load changes nothing
            // here and the container stays visible.
            adView.setAdListener(new EmptyAdListener());

            // The request is built with no arguments and handed, together with the banner, to
            // AppUtils.dispatchRequest.
            t7.e.a_2 adRequest = new t7.e.a_2();
            AppUtils.dispatchRequest(adRequest, adView);
        }

        return xf.e.a;
    }
}
