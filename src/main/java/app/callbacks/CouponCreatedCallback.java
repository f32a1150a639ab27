/*
 * Runs when a coupon has been created: it shows a confirmation and marks the result OK (-1) for
 * the caller. It then either shows the interstitial ad that AddCouponAdListener stored or finishes
 * the activity at once.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CouponCreatedCallback extends Lambda implements Function1 {
    public final AddCouponActivity activity;

    public CouponCreatedCallback(AddCouponActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Shows the loaded interstitial ad before closing, or closes right away
    @Override
    public Object invoke(Object obj) {
        AddCouponActivity a = this.activity;
        int i = AddCouponActivity.DEFAULT_INDEX;
        a.showSnackbar(R.string.coupon_create_message);
        this.activity.setResult(-1);
        AddCouponActivity a_ads = this.activity;
        d8.a_2 ad = a_ads.interstitialAd;
        if (ad != null) {
            // The full-screen callback is attached before the ad is shown so it is in place when
            // display starts.
            ad.c(new FullScreenAdCallback(a_ads));
            d8.a_2 ad2 = a_ads.interstitialAd;
            ad2.e(a_ads);
        } else {
            a_ads.finish();
        }
        return Unit.INSTANCE;
    }
}
