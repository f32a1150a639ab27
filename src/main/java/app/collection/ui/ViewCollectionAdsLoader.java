/*
 * Sets up the banner ad on the collection view screen when invoked as a no-argument Kotlin
 * function. For users who are not pro it shows viewcollection_adsContainer and creates an AdView.
 * It adds that view with -1 and -2 (MATCH_PARENT and WRAP_CONTENT) as width and height, so it
 * spans the container. It then sets its size, unit id and an EmptyAdListener, and passes a new
 * request with the view to AppUtils.dispatchRequest. For pro users the container is hidden and no
 * ad view is built.
 */
package app.collection.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;

import app.ui.AppUtils;

import hg.Function0;

import kotlin.jvm.internal.Lambda;

import t7.AdSize;
import t7.AdView;

import kotlin.Unit;

public final class ViewCollectionAdsLoader extends Lambda implements Function0 {
    public final ViewCollectionActivity activity;

    public ViewCollectionAdsLoader(ViewCollectionActivity viewCollectionActivity) {
        super(0);
        this.activity = viewCollectionActivity;
    }

    @Override
    public final Object invoke() {
        boolean isProUser = MainActivity.Companion.isProUser();
        ViewCollectionActivity viewCollectionActivity = this.activity;
        if (!isProUser) {
            ((LinearLayout)viewCollectionActivity.findViewCached(R.id.viewcollection_adsContainer)).setVisibility(View.VISIBLE);
            AdView adView = new AdView((Context)viewCollectionActivity);
            ViewGroup.LayoutParams layoutParams = androidx.appcompat.widget.a_2.e((LinearLayout)viewCollectionActivity.findViewCached(R.id.viewcollection_adsContainer), -1, -2);
            ((LinearLayout)viewCollectionActivity.findViewCached(R.id.viewcollection_adsContainer)).addView((View)adView, layoutParams);
            adView.setAdSize(AdSize.h);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdListener(new EmptyAdListener());
            AppUtils.dispatchRequest(new t7.e.a_2(), adView);
            // Returning here keeps the hide step below for pro users only.
            return Unit.INSTANCE;
        }
        ((LinearLayout)viewCollectionActivity.findViewCached(R.id.viewcollection_adsContainer)).setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
