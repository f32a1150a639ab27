/*
 * Sets up the banner area of the temporary letter screen as a no-argument Kotlin function: for pro
 * users the ad container is hidden, and for everyone else it is shown and a new ad view is added
 * to it, configured and loaded. It returns Unit in both cases.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowAdsBannerAction extends Lambda implements Function0 {
    public final TempLetterActivity activity;

    public ShowAdsBannerAction(TempLetterActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity.Companion mainHelper = MainActivity.Companion;
        // Pro status is checked on each call, so the container follows the current value.
        if(MainActivity.Companion.isProUser()) {
            ((LinearLayout)this.activity.getCachedView(com.jallavo.android.luvda.R.id.templetter_adsContainer)).setVisibility(View.GONE);
        }
        else {
            ((LinearLayout)this.activity.getCachedView(com.jallavo.android.luvda.R.id.templetter_adsContainer)).setVisibility(View.VISIBLE);
            t7.g_2 adView = new t7.g_2(this.activity);
            // The -1 and -2 here equal ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
            ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout)this.activity.getCachedView(com.jallavo.android.luvda.R.id.templetter_adsContainer), -1, -2);
            ((LinearLayout)this.activity.getCachedView(com.jallavo.android.luvda.R.id.templetter_adsContainer)).addView(adView, params);
            // Size, unit id and listener are set after the view is attached and before loading
            // starts.
            adView.setAdSize(t7.f_2.h);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdListener(new NoOpListener());
            AppUtils.loadBannerAd(new t7.e.a_2(), adView);
        }

        return Unit.INSTANCE;
    }
}
