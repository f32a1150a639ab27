/*
 * Fills the memo list's ad container when the activity runs this no-argument callback. Nothing
 * happens if the container view is not found. Pro users get the container hidden. Everyone else
 * gets it shown, with a newly built AdView added and a request dispatched for it. The callback
 * always returns Unit.INSTANCE.
 */
package app.bucketlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.AppUtils;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;

import hg.Function0;
import kotlin.jvm.internal.Lambda;

import t7.AdRequest;
import t7.AdSize;
import t7.AdView;

import kotlin.Unit;

public final class MemoAdBannerLoader extends Lambda implements Function0 {
  public final MemoActivity activity;

  public MemoAdBannerLoader(MemoActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    if (((LinearLayout)this.activity.findCachedView(R.id.memolist_adsContainer)) != null) {
      MainActivity.Companion helper = MainActivity.Companion;
      if (MainActivity.Companion.isProUser()) {
        ((LinearLayout)this.activity.findCachedView(R.id.memolist_adsContainer)).setVisibility(View.GONE);
      } else {
        ((LinearLayout)this.activity.findCachedView(R.id.memolist_adsContainer)).setVisibility(View.VISIBLE);
        // Each call by a non-pro user creates and adds another AdView, so the container holds one
        // banner per call.
        AdView ad = new AdView(this.activity);
        LinearLayout container = (LinearLayout)this.activity.findCachedView(R.id.memolist_adsContainer);
        // The -1 and -2 arguments equal ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
        ViewGroup.LayoutParams adParams = androidx.appcompat.widget.a_2.e(container, -1, -2);
        container.addView(ad, adParams);
        ad.setAdSize(AdSize.h);
        ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        ad.setAdListener(new EmptyAdCallbacks());
        AppUtils.dispatchRequest(new AdRequest.Builder(), ad);
      }
    }

    return Unit.INSTANCE;
  }
}
