// Stand-in: Firestore's Logger and Assert, merged under this minified name: g logs (1 debug, 2 warn), m asserts.
package lb;

import android.util.Log;

public class a_2 {
    /** Logger: level 1 debug, 2 warn, else error. */
    public static void g(int level, String tag, String format, Object... args) {
        String message = String.format(format, args);
        if (level == 1) {
            Log.d("Firestore", tag + ": " + message);
        } else if (level == 2) {
            Log.w("Firestore", tag + ": " + message);
        } else {
            Log.e("Firestore", tag + ": " + message);
        }
    }

    /** hardAssert */
    public static void m(String format, boolean condition, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }
}
