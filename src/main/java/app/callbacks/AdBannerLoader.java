/*
 * Puts an ad banner into the chat screen's ads container for users who are not pro, and hides that
 * container for pro users. Nothing happens when the container is not found in the layout. Every
 * path ends by returning the same constant.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.EverythingActivity;

public final class AdBannerLoader extends ig.i_2 implements hg.a_2 {
    public final EverythingActivity activity;

    public AdBannerLoader(EverythingActivity everythingActivity) {
        super(0);
        this.activity = everythingActivity;
    }

    @Override
    public final Object g() {
        if (((LinearLayout) this.activity.findCachedView(R.id.everything_adsContainer)) != null) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            // The pro check runs on every call, so a user's status at the time of the call decides
            // whether the container is shown or hidden.
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout) this.activity.findCachedView(R.id.everything_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) this.activity.findCachedView(R.id.everything_adsContainer)).setVisibility(View.VISIBLE);
                t7.g_2 adView = new t7.g_2(this.activity);
                // The values -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the
                // new view fills the container's width and wraps its content's height.
                ViewGroup.LayoutParams layoutParams = androidx.appcompat.widget.a_2.e((LinearLayout) this.activity.findCachedView(R.id.everything_adsContainer), -1, -2);
                ((LinearLayout) this.activity.findCachedView(R.id.everything_adsContainer)).addView(adView, layoutParams);
                adView.setAdSize(t7.f_2.h);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new NoOpFullScreenAdCallback());
                // The request goes out only after the view is attached and configured. Each
                // non-pro call adds one more view to the container.
                AppUtils.dispatchRequest(new t7.e.a_2(), adView);
            }
        }
        return xf.e.a;
    }
}
