/*
 * Sets up the banner slot on the notice screen when invoked as a zero-argument Kotlin function. If
 * the activity has no notice_adsContainer it returns at once. For pro users it hides the
 * container; otherwise it shows the container, appends a new AdView, configures it with a no-op
 * NoticeAdListener and hands a fresh request builder to BannerAds.load. The container is looked up
 * again through findCachedView on every use rather than kept in a local.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.BannerAds;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.NoticeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoticeAdsInitializer extends Lambda implements Function0 {
    public final NoticeActivity activity;

    public NoticeAdsInitializer(NoticeActivity noticeActivity) {
        super(0);
        this.activity = noticeActivity;
    }

    @Override
    public final Object invoke() {
        if (((LinearLayout) this.activity.findCachedView(R.id.notice_adsContainer)) == null) {
            return Unit.INSTANCE;
        }
        if (MainActivity.Companion.isProUser()) {
            ((LinearLayout) this.activity.findCachedView(R.id.notice_adsContainer)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) this.activity.findCachedView(R.id.notice_adsContainer)).setVisibility(View.VISIBLE);
            // Each invoke builds and appends another AdView, and the view is attached to the
            // container before its size, unit id and listener are set.
            AdView adView = new AdView(this.activity);
            // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
            ViewGroup.LayoutParams adViewLayout = androidx.appcompat.widget.a_2.e((LinearLayout) this.activity.findCachedView(R.id.notice_adsContainer), -1, -2);
            ((LinearLayout) this.activity.findCachedView(R.id.notice_adsContainer)).addView(adView, adViewLayout);
            adView.setAdSize(AdSize.h);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdListener(new NoticeAdListener());
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            BannerAds.load(adRequestBuilder, adView);
        }
        return Unit.INSTANCE;
    }
}
