/*
 * Sets up the banner ad on the collection list screen when invoked as a no-argument Kotlin
 * function. It looks up the ads container, and if that view is absent nothing happens. For users
 * who are not pro it shows the container, builds an AdView, adds it, configures it and passes a
 * new request with the view to AppUtils.dispatchRequest. For pro users the container is hidden
 * instead. It returns Unit on every path.
 */
package app.collection.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.collection.ListCollectionActivity;

import app.ui.AppUtils;

import hg.Function0;

import kotlin.jvm.internal.Lambda;

import t7.AdSize;
import t7.AdView;

import kotlin.Unit;

public final class CollectionAdsLoader extends Lambda implements Function0 {
    public final ListCollectionActivity collectionActivity;

    public CollectionAdsLoader(ListCollectionActivity listCollectionActivity) {
        super(0);
        this.collectionActivity = listCollectionActivity;
    }

    @Override
    public final Object invoke() {
        LinearLayout linearLayout = (LinearLayout)this.collectionActivity.findViewCached(R.id.collection_adsContainer);
        // A null container means the current layout has no ad slot, so the method returns without
        // changing any visibility.
        if (linearLayout != null) {
            boolean isProUser = MainActivity.Companion.isProUser();
            ListCollectionActivity listCollectionActivity = this.collectionActivity;
            if (!isProUser) {
                ((LinearLayout)listCollectionActivity.findViewCached(R.id.collection_adsContainer)).setVisibility(View.VISIBLE);
                AdView adView = new AdView((Context)listCollectionActivity);
                // -1 and -2 are the values of LayoutParams MATCH_PARENT and WRAP_CONTENT, so the
                // banner spans the container's width and takes its own height.
                ViewGroup.LayoutParams layoutParams = androidx.appcompat.widget.a_2.e((LinearLayout)listCollectionActivity.findViewCached(R.id.collection_adsContainer), -1, -2);
                ((LinearLayout)listCollectionActivity.findViewCached(R.id.collection_adsContainer)).addView((View)adView, layoutParams);
                adView.setAdSize(AdSize.h);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adView.setAdListener(new NoOpAdListener());
                AppUtils.dispatchRequest(new t7.e.a_2(), adView);
                // Returning here keeps the hide step below for pro users only.
                return Unit.INSTANCE;
            }
            ((LinearLayout)listCollectionActivity.findViewCached(R.id.collection_adsContainer)).setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
