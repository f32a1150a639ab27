// Stand-in: Firestore's util Logger and Assert under their merged minified name (g = log, m = hardAssert).
package lb;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Logs at a level (1 debug, 2 warn) under a tag. */
    public static void g(int level, String tag, String format, Object... args) {
        String msg = String.format(format, args);
        if (level >= 2) {
            Log.w("Firestore", tag + ": " + msg);
        } else {
            Log.d("Firestore", tag + ": " + msg);
        }
    }

    /** Throws when the condition fails. */
    public static void m(String format, boolean condition, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }
}
