/*
 * Logs the three full-screen content events to standard output: the dismissed and shown labels
 * print as fixed strings, and the failure label is followed by the error's b value.
 */
package app.market.callback;

import t7.a_2;

public final class AdEventLogger extends androidx.fragment.app.x_2 {

    @Override
    public final void F() {
        System.out.println("onAdDismissedFullScreenContent");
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
