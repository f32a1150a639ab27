// Stand-in: Firebase Auth's internal API logger under the name the files give it; it writes to the Android log.
package app.logging;

import android.util.Log;

public class ApiLogger {
    final String tag;

    public ApiLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
