/*
 * Sets up the wise screen's banner when the wise_adsContainer view exists. Pro users get it
 * hidden. Other users get it shown with one new AdView, which is given its size, unit id and
 * NoOpCallbackB listener and then loaded by AppUtils.dispatchRequest with a fresh
 * AdRequest.Builder.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.WiseActivity;

import app.ui.AppUtils;
import hg.Function0;
import kotlin.jvm.internal.Lambda;
import t7.AdRequest;
import t7.AdSize;
import t7.AdView;
import xf.Unit;

public final class WiseBannerAd extends Lambda implements Function0 {
    public final WiseActivity activity;

    public WiseBannerAd(WiseActivity wiseActivity) {
        super(0);
        this.activity = wiseActivity;
    }

    @Override
    public final Object invoke() {
        // If the container is missing, all ad work is skipped and Unit is still returned.
        if (((LinearLayout) activity.findCachedView(R.id.wise_adsContainer)) != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout) activity.findCachedView(R.id.wise_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) activity.findCachedView(R.id.wise_adsContainer)).setVisibility(View.VISIBLE);
                AdView adView = new AdView(activity);
                // The -1 and -2 values equal Android's MATCH_PARENT and WRAP_CONTENT; the AdView
                // is added to the container before its size and unit id are set.
                ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout) activity.findCachedView(R.id.wise_adsContainer), -1, -2);
                ((LinearLayout) activity.findCachedView(R.id.wise_adsContainer)).addView(adView, params);
                adView.setAdSize(AdSize.h);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new NoOpCallbackB());
                AppUtils.dispatchRequest(new AdRequest.Builder(), adView);
            }
        }
        return Unit.a;
    }
}
