/*
 * Receives a snapshot holding an ad-view count and stores it in MarketActivity.adLimit. It then
 * hides the FreeAlActivity progress overlay and fills the ad label with how many of 10 views
 * remain. While views remain, it also starts an ad load with a FreeAlAdLoadCallback, which keeps
 * the loaded ad on the activity.
 */
package app.market.callback;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.market.MarketActivity;

import java.util.ArrayList;

import app.model.MarketItem;
import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import t7.AdRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import xf.Unit;

public final class FilterFragment extends Lambda implements Function1 {
    public final FreeAlActivity activity;

    public FilterFragment(FreeAlActivity freeAlActivity) {
        super(1);
        this.activity = freeAlActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        ArrayList<MarketItem> bundles = MarketActivity.bundles;
        long longValue;
        // When b() returns false, or the count field is missing, the count is taken as zero, so
        // the label then shows 10 remaining.
        if (documentSnapshot.b()) {
            Number n = documentSnapshot.g("count");
            longValue = (n == null ? Long.valueOf(0L) : n).longValue();
        } else {
            longValue = 0L;
        }
        MarketActivity.adLimit = longValue;
        if ((ConstraintLayout) this.activity.findViewCached(R.id.freeal_progressparent) != null) {
            ((ConstraintLayout) this.activity.findViewCached(R.id.freeal_progressparent)).setVisibility(View.GONE);
        }
        if ((TextView) this.activity.findViewCached(R.id.freeal_ad_label) != null) {
            // The cap of 10 is written inline in two places. For example, a count of 3 shows 7 and
            // loads an ad. A count of 10 or more, such as 12, takes the else branch and shows 0
            // instead of a negative number.
            if (10L - MarketActivity.adLimit > 0L) {
                TextView view = (TextView) this.activity.findViewCached(R.id.freeal_ad_label);
                String string = this.activity.getString(R.string.v300_market_adbeen);
                Intrinsics.d(string, "getString(R.string.v300_market_adbeen)");
                androidx.appcompat.widget.l_2.m(new Object[]{Long.valueOf(10L - MarketActivity.adLimit)}, 1, string, "format(this, *args)", view);
                FreeAlActivity activity = this.activity;
                // An ad is requested only while views remain, so reaching the cap stops further
                // loads from this path.
                k8.a_2.b(activity, "YOUR_AD_UNIT_ID_1", new AdRequest(new AdRequest.Builder()), new FreeAlAdLoadCallback(this.activity));
            } else {
                TextView view = (TextView) this.activity.findViewCached(R.id.freeal_ad_label);
                String string = this.activity.getString(R.string.v300_market_adbeen);
                Intrinsics.d(string, "getString(R.string.v300_market_adbeen)");
                androidx.appcompat.widget.l_2.m(new Object[]{Integer.valueOf(0)}, 1, string, "format(this, *args)", view);
            }
        }
        return Unit.a;
    }
}
