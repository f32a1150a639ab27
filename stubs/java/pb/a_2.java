// Stand-in: Firebase's AnalyticsConnector under its minified name; a_3 is the handle of a registered listener.
package pb;

import android.os.Bundle;

public interface a_2 {
    /** registerAnalyticsConnectorListener; null when the origin is refused. */
    a_3 a(String origin, Object listener);

    /** logEvent */
    void logEvent(String origin, String name, Bundle params);

    interface a_3 {
    }
}
