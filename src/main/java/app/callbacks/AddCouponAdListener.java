/*
 * Receives the interstitial ad load result for AddCouponActivity: a loaded ad is stored in its
 * interstitialAd field, while a failure logs the error and clears that field so later code sees
 * null.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.AddCouponActivity;

public final class AddCouponAdListener extends d8.b_2 {
    public final AddCouponActivity activity;

    public AddCouponAdListener(AddCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void I(Object obj) {
        final d8.a_2 ad = (d8.a_2) obj;
        System.out.println("onAdLoaded");
        activity.interstitialAd = ad;
    }

    @Override
    public void G(t7.j_2 loadAdError) {
        String s = android.support.v4.media.a_2.g("onAdFailedToLoad error=").append(loadAdError.b).toString();
        System.out.println(s);
        activity.interstitialAd = null;
    }
}
