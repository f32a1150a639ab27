// Stand-in: AdMob's internal log under the name the files give it (error).
package app.bridge;

import android.util.Log;

public final class Log2 {
    private Log2() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
