// Stand-in: Firebase's AnalyticsConnector under its minified name; a_3 is the handle of a registered listener.
package pb;

public interface a_2 {
    /** registerAnalyticsConnectorListener; null when the origin is refused. */
    a_3 a(String origin, Object listener);

    /** logEvent: nothing is measured here, so the event is dropped. */
    default void logEvent(String origin, String name, android.os.Bundle params) {
    }

    interface a_3 {
    }
}
