// Minified name of a class that R8 merged into androidx.fragment.app: the base of the app's
// preference data store (n getBoolean, S putBoolean; extends AndroidX's PreferenceDataStore) and of
// its full-screen ad callbacks (F dismissed, J shown; the failure callback H takes AdMob's error
// type and belongs with the AdMob stand-in).
package androidx.fragment.app;

import androidx.preference.PreferenceDataStore;

public abstract class x_2 extends PreferenceDataStore {
    /** getBoolean */
    public boolean n(String key, boolean defaultValue) { return defaultValue; }

    /** putBoolean */
    public void S(String key, boolean value) { }

    @Override public boolean getBoolean(String key, boolean defValue) { return n(key, defValue); }

    @Override public void putBoolean(String key, boolean value) { S(key, value); }

    /** onAdDismissedFullScreenContent */
    public void F() { }

    /** onAdShowedFullScreenContent */
    public void J() { }
}
