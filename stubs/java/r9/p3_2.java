// Stand-in: Analytics' measurement scion under its minified name (t = its log); Logger is that log (E = verbose, w = error), whose levels write to the Android log.
package r9;

import android.util.Log;

public class p3_2 {
    final Logger log = new Logger();

    public Logger t() {
        return log;
    }

    public static final class Logger {
        public final Level E = new Level(Log.VERBOSE);
        public final Level w = new Level(Log.ERROR);

        public static final class Level {
            final int priority;

            Level(int priority) {
                this.priority = priority;
            }

            public void b(Object value, String message) {
                Log.println(priority, "FA", message + ": " + value);
            }

            public void c(Object first, Object second, String message) {
                Log.println(priority, "FA", message + ": " + first + ", " + second);
            }
        }
    }
}
