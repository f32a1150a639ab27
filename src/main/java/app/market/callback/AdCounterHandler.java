/*
 * Reads the ad count from a Firestore document into the static MarketActivity.adLimit, then
 * updates the market screen. A missing document or a missing "count" field both count as 0. After
 * storing the count, it hides the market progress view and fills the ad label with what is left of
 * a fixed allowance of 10. When some allowance is left, it also requests the next ad through
 * k8.a_2.b, with an InterstitialLoadCallback bound to the same activity. Each view lookup is
 * null-checked, so a layout without these views only gets adLimit updated.
 */
package app.market.callback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.market.MarketActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for handling the ad counter from Firestore.
 * Parses the document snapshot to extract the ad count and updates the UI accordingly.
 */
public final class AdCounterHandler extends Lambda<Unit> implements Function1<DocumentSnapshot, Unit> {

    @NonNull
    public final MarketActivity activity;

    /**
     * The 1 passed to Lambda is the arity, matching the single DocumentSnapshot argument of
     * invoke.
     */
    public AdCounterHandler(@NonNull final MarketActivity activity) {
        super(1);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Unit invoke(final DocumentSnapshot document) {
        long j;
        if (document.exists()) {
            Long value = document.getLong("count");
            j = value == null ? 0L : value;
        } else
            j = 0L;
        // Stored statically, so later screens read the same count without re-querying.
        MarketActivity.adLimit = j;

        // The same cached lookup is repeated after the null check, so a missing view skips the
        // step instead of throwing.
        if (activity.findCachedView(R.id.market_progressparent) != null)
            activity.findCachedView(R.id.market_progressparent).setVisibility(View.GONE);
        if (activity.findCachedView(R.id.market_ad_label) != null) {
            // Example: adLimit 3 gives 10 - 3 = 7 on the label and starts an ad request; adLimit
            // 10 or 12 goes to the else branch, shows 0 and requests no ad.
            if (10L - MarketActivity.adLimit > 0L) {
                final TextView textView = (TextView) activity.findCachedView(R.id.market_ad_label);
                final String format = activity.getString(R.string.v300_market_adbeen);
                androidx.appcompat.widget.l_2.m(new Object[]{10L - MarketActivity.adLimit}, 1, format, "format(this, *args)", textView);

                // Preload the next ad.
                k8.a_2.b(activity, "ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build(),
                        new InterstitialLoadCallback(activity));
            } else {
                final TextView textView = (TextView) activity.findCachedView(R.id.market_ad_label);
                final String format = activity.getString(R.string.v300_market_adbeen);
                // The remaining count is clamped to 0 here, so an adLimit above 10 never shows a
                // negative number.
                androidx.appcompat.widget.l_2.m(new Object[]{0}, 1, format, "format(this, *args)", textView);
            }
        }
        return Unit.INSTANCE;
    }
}
