/*
 * Runs as a no-argument callback for ViewLetterActivity: it shows or hides the letter screen's ads
 * container by the pro-user flag and, for other users, adds a t7.g_2 view to it and passes a
 * request for that view to AppUtils.dispatchRequest. Each step looks the container up again
 * through findCachedView instead of keeping a reference.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import hg.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Sets up the banner area on the letter viewing screen when invoked.
 */
public final class ViewLetterAdsLoader extends Lambda implements Function0 {

    public final ViewLetterActivity activity;

    public ViewLetterAdsLoader(ViewLetterActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing happens when the screen has no ads container.
        if ((LinearLayout)activity.findCachedView(R.id.viewletter_adsContainer) != null) {
            // For pro users the container is hidden and no ad is requested.
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout)activity.findCachedView(R.id.viewletter_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout)activity.findCachedView(R.id.viewletter_adsContainer)).setVisibility(View.VISIBLE);
                t7.g_2 ads = new t7.g_2(activity);
                // The new view spans the container's width and takes its own height.
                ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout)activity.findCachedView(R.id.viewletter_adsContainer),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout)activity.findCachedView(R.id.viewletter_adsContainer)).addView(ads, params);
                ads.setAdSize(t7.f_2.h);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                ads.setAdListener(new SilentAdListener());
                AppUtils.dispatchRequest(new t7.e.a_2(), ads);
            }
        }
        // Function0 must return a value, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
