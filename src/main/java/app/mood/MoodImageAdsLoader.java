/*
 * Lambda with no arguments that sets up the ad slot on MoodImageActivity and returns Unit in every
 * case. If the moodimage_adsContainer lookup yields null, it does nothing. Pro users get the
 * container hidden. Other users get it made visible, with a fresh banner AdView appended at full
 * width and wrapped height. That banner is given its size, unit id and a MoodAdListener, then
 * loaded via AppUtils.loadBannerAd.
 */
package app.mood;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;

import hg.Function0;
import kotlin.jvm.internal.Lambda;
import t7.AdRequest;
import t7.AdSize;
import t7.AdView;
import xf.Unit;

public final class MoodImageAdsLoader extends Lambda implements Function0 {
    public final MoodImageActivity activity;

    public MoodImageAdsLoader(MoodImageActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object g() {
        // Without this container neither branch runs, so a null lookup is a silent no-op.
        if ((LinearLayout) activity.findCachedView(R.id.moodimage_adsContainer) != null) {
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout) activity.findCachedView(R.id.moodimage_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) activity.findCachedView(R.id.moodimage_adsContainer)).setVisibility(View.VISIBLE);
                // A new AdView is added on every invocation, and banners from earlier calls stay
                // in the container.
                AdView adView = new AdView(activity);
                // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT for the width and height.
                ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout) activity.findCachedView(R.id.moodimage_adsContainer),
                        -1, -2);
                ((LinearLayout) activity.findCachedView(R.id.moodimage_adsContainer)).addView(adView, params);
                adView.setAdSize(AdSize.h);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new MoodAdListener());
                AppUtils.loadBannerAd(new AdRequest.Builder(), adView);
            }
        }
        return Unit.a;
    }
}
