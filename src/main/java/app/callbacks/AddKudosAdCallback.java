/*
 * Receives the result of an interstitial ad load for AddKudosActivity. On success it stores the
 * loaded object in the activity's interstitialAd field. On failure it logs the error text and
 * clears that field, so no earlier ad stays referenced.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.AddKudosActivity;

public final class AddKudosAdCallback extends d8.b_2 {
    public final AddKudosActivity activity;

    public AddKudosAdCallback(@org.jetbrains.annotations.NotNull()
    AddKudosActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override()
    public final void I(Object o) {
        // Any argument that is not a d8.a_2 makes this cast throw ClassCastException.
        d8.a_2 ad = (d8.a_2) o;
        System.out.println((Object) "onAdLoaded");
        activity.interstitialAd = ad;
    }

    @java.lang.Override()
    public final void G(t7.j_2 adError) {
        String message = "onAdFailedToLoad error=" + adError.b;
        System.out.println((Object) message);
        this.activity.interstitialAd = null;
    }
}
