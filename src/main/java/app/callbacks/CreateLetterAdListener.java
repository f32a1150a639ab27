/*
 * Stores a loaded ad on CreateLetterActivity's interstitialAdObject, or sets that field to null
 * when loading fails, and prints each outcome to standard output.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;

public final class CreateLetterAdListener extends d8.b_2 {
    public final CreateLetterActivity activity;

    public CreateLetterAdListener(CreateLetterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void I(Object p0) {
        d8.a_2 ad = (d8.a_2) p0;
        String message = "onAdLoaded";
        System.out.println(message);
        this.activity.interstitialAdObject = ad;
    }

    @Override
    public final void G(t7.j_2 adError) {
        String message = android.support.v4.media.a_2.g("onAdFailedToLoad error=").append(adError.b).toString();
        System.out.println(message);
        // Resetting here means an ad from an earlier load is not kept after a failed one.
        this.activity.interstitialAdObject = null;
    }

}
