// Minified name of AndroidX's PreferenceManager; a(context) is the name of the default shared
// preferences, as PreferenceManager.getDefaultSharedPreferences uses it.
package androidx.preference;

import android.content.Context;

public class e {
    /** getDefaultSharedPreferencesName */
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
