/*
 * Sets up the letter screen's ad area when invoked. It does nothing if the container view is
 * absent and hides the container for pro users. Otherwise it shows the container, adds a newly
 * built ad view and requests an ad.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import hg.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LetterAdsLoader extends Lambda implements Function0 {

    public final LetterActivity activity;

    public LetterAdsLoader(LetterActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if ((LinearLayout)activity.getCachedView(R.id.letter_adsContainer) != null) {
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout)activity.getCachedView(R.id.letter_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout)activity.getCachedView(R.id.letter_adsContainer)).setVisibility(View.VISIBLE);
                t7.g_2 ads = new t7.g_2(activity);
                // The ad view fills the container's width and wraps its height. Size, unit id and
                // listener are all set before dispatchRequest, so the request goes out fully
                // configured.
                ViewGroup.LayoutParams params = androidx.appcompat.widget.a_2.e((LinearLayout)activity.getCachedView(R.id.letter_adsContainer),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout)activity.getCachedView(R.id.letter_adsContainer)).addView(ads, params);
                ads.setAdSize(t7.f_2.h);
                ads.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                ads.setAdListener(new SilentAdListener());
                AppUtils.dispatchRequest(new t7.e.a_2(), ads);
            }
        }
        return Unit.INSTANCE;
    }
}
