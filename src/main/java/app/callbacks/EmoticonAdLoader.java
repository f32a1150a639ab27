/*
 * Fills the emoticon screen's ad container when g() runs, returning Unit. Pro users get the
 * container hidden; others get it shown with a new banner view added at full width and wrapped
 * height, after which its size, unit id and listener are set and the load is handed to AdHelper.
 */
package app.callbacks;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.EmoticonActivity;

import ads.AdHelper;

public final class EmoticonAdLoader extends ig.i_2 implements hg.a_2 {

    public final EmoticonActivity activity;

    public EmoticonAdLoader(EmoticonActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object g() {
        EmoticonActivity activity2 = activity;
        // Nothing happens when the container view isn't found.
        if (((LinearLayout) activity2.findCachedView(R.id.emoticon_adsContainer)) != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            // The pro check runs on each call, so a user who has become pro sees the container
            // hidden on the next run.
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout) activity2.findCachedView(R.id.emoticon_adsContainer)).setVisibility(android.view.View.GONE);
            } else {
                ((LinearLayout) activity2.findCachedView(R.id.emoticon_adsContainer)).setVisibility(android.view.View.VISIBLE);
                t7.g_2 adView = new t7.g_2(activity2);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                ViewGroup.LayoutParams layoutParams2 = androidx.appcompat.widget.a_2.e((LinearLayout) activity2.findCachedView(R.id.emoticon_adsContainer), -1, -2);
                ((LinearLayout) activity2.findCachedView(R.id.emoticon_adsContainer)).addView(adView, layoutParams2);
                adView.setAdSize(t7.f_2.h);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new NoOpCallback());
                AdHelper.load(new t7.e.a_2(), adView);
            }
        }
        kotlin.Unit unit = xf.e.a;
        return unit;
    }
}
