// Stand-in: a base class that R8 merged into this package from AdMob's FullScreenContentCallback (F dismissed, H failed to show, J showed), AdMob's AdLoadCallback (G failed to load, I loaded) and AndroidX Preference's PreferenceDataStore (n getBoolean, S putBoolean, handed on from the real PreferenceDataStore methods).
package androidx.fragment.app;

public abstract class x_2 extends androidx.preference.PreferenceDataStore {
    /** onAdDismissedFullScreenContent */
    public void F() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void H(t7.a_2 error) {
    }

    /** onAdShowedFullScreenContent */
    public void J() {
    }

    /** onAdFailedToLoad */
    public void G(t7.LoadAdError error) {
        G((t7.j_2) error);
    }

    /** onAdFailedToLoad */
    public void G(t7.j_2 error) {
        onAdFailedToLoad(error);
    }

    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
    }

    /** onAdLoaded */
    public void I(Object ad) {
        onAdLoaded(ad);
    }

    public void onAdLoaded(Object ad) {
    }

    /** getBoolean */
    public boolean n(String key, boolean defValue) {
        return defValue;
    }

    /** putBoolean */
    public void S(String key, boolean value) {
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return n(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        S(key, value);
    }
}
