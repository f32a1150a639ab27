// Stand-in: Play Services' ProviderInstaller under its minified name; no security provider is installed here, so a(..) does nothing.
package s9;

import android.content.Context;

public class a_2 {
    /** installIfNeeded */
    public static void a(Context context) throws r8.g_2, r8.h_2 {
    }
}
