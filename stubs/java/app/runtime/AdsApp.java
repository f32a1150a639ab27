// Stand-in: AdMob's internal app state under the name the files give it (instance; clock; environment, never available here).
package app.runtime;

import android.content.Context;

public class AdsApp {
    public static final AdsApp instance = new AdsApp();

    public final com.google.android.gms.common.util.Clock clock = new z8.d_2();
    public final Environment environment = new Environment();

    public static final class Environment {
        public boolean isAvailable(Context context) {
            return false;
        }
    }
}
