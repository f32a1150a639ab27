/*
 * Ad load callback for AddBalanceActivity. It stores a loaded interstitial ad on the activity, or
 * clears the field when loading fails, and prints each outcome to standard output.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;

public final class InterstitialAdCallback extends d8.b_2 {
    public final AddBalanceActivity activity;

    public InterstitialAdCallback(AddBalanceActivity addBalanceActivity) {
        this.activity = addBalanceActivity;
    }

    @Override
    public final void G(t7.j_2 adError) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onAdFailedToLoad error=");
        stringBuilder.append(adError.b);
        System.out.println(stringBuilder.toString());
        // Clearing the field keeps an ad from an earlier load from surviving a failed one.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void I(Object obj) {
        // The loaded object is cast to d8.a_2, so any other type raises a ClassCastException.
        d8.a_2 interstitialAd = (d8.a_2) obj;
        System.out.println("onAdLoaded");
        this.activity.interstitialAd = interstitialAd;
    }
}
