// Stand-in: AdMob's AdListener (banner events), with the minified names the files override; a banner here shows nothing and reports nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** onAdClosed */
    public void b() {
    }

    /** onAdFailedToLoad */
    public void c(t7.j_2 error) {
        onAdFailedToLoad((t7.LoadAdError) error);
    }

    public void onAdFailedToLoad(t7.LoadAdError error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** onAdLoaded */
    public void e() {
    }

    /** onAdOpened */
    public void f() {
    }

    /** onAdClicked */
    public void s0() {
    }
}
