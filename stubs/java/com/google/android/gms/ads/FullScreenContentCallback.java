// Stand-in: AdMob's FullScreenContentCallback under its real member names; it sits on the merged base androidx.fragment.app.x_2, whose F, H and J the ads call.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback extends androidx.fragment.app.x_2 {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }

    @Override
    public final void F() {
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void H(t7.a_2 error) {
        onAdFailedToShowFullScreenContent(error);
    }

    @Override
    public final void J() {
        onAdShowedFullScreenContent();
    }
}
