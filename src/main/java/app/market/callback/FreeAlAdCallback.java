/*
 * Logs full-screen content events like the other logger callbacks. On the dismissed event it also
 * calls incrementAlCount on the FreeAlActivity, so the count changes only after the ad is closed,
 * not when it is shown or fails to show.
 */
package app.market.callback;

import com.jallavo.android.luvda.market.FreeAlActivity;

import t7.a_2;

public final class FreeAlAdCallback extends androidx.fragment.app.x_2 {

    public final FreeAlActivity activity;

    public FreeAlAdCallback(FreeAlActivity freeAlActivity) {
        this.activity = freeAlActivity;
    }

    @Override
    public final void F() {
        System.out.println("onAdDismissedFullScreenContent");
        this.activity.incrementAlCount();
    }

    @Override
    public final void H(a_2 adError) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onAdFailedToShowFullScreenContent error=");
        stringBuilder.append(adError.b);
        System.out.println(stringBuilder.toString());
    }

    @Override
    public final void J() {
        System.out.println("onAdShowedFullScreenContent");
    }
}
