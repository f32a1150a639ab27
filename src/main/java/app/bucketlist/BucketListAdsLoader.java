/*
 * A Kotlin no-argument function that sets up the bucket list's ad area when invoked. It does
 * nothing if the activity has no cached bucketlist_adsContainer view. For pro users the container
 * is hidden. Otherwise the container is shown and a new AdView is added to it. That AdView is
 * given size AdSize.h, the unit id and a listener whose callbacks are all empty, and is then
 * passed to AppUtils.dispatchRequest with a new request object. It always returns Unit.INSTANCE.
 */
package app.bucketlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BucketListAdsLoader extends Lambda implements Function0 {
    public final BucketListActivity activity;

    public BucketListAdsLoader(BucketListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (activity.findCachedView(R.id.bucketlist_adsContainer) != null) {
            MainActivity.Companion helper = MainActivity.Companion;
            if (MainActivity.Companion.isProUser()) {
                ((LinearLayout) activity.findCachedView(R.id.bucketlist_adsContainer)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) activity.findCachedView(R.id.bucketlist_adsContainer)).setVisibility(View.VISIBLE);
                // Each non-pro invocation creates and adds a new AdView.
                AdView adView = new AdView(activity);
                // -1 and -2 are the platform values of LayoutParams.MATCH_PARENT and WRAP_CONTENT.
                ViewGroup.LayoutParams lp = androidx.appcompat.widget.a_2.e((LinearLayout) activity.findCachedView(R.id.bucketlist_adsContainer), -1, -2);
                ((LinearLayout) activity.findCachedView(R.id.bucketlist_adsContainer)).addView(adView, lp);
                adView.setAdSize(AdSize.h);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new EmptyAdCallbacks());
                AppUtils.dispatchRequest(new t7.e.a_2(), adView);
            }
        }
        return Unit.INSTANCE;
    }
}
