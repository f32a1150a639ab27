// Stand-in: Crashlytics' Logger under its minified name (B = the default logger, g = debug, p = warning); it writes to the Android log.
package p6;

import android.util.Log;

public class y_2 {
    public static final y_2 B = new y_2("FirebaseCrashlytics");

    final String tag;

    public y_2(String tag) {
        this.tag = tag;
    }

    /** d */
    public void g(String text) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, text, null);
        }
    }

    /** w */
    public void p(String text, Throwable throwable) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, text, throwable);
        }
    }
}
