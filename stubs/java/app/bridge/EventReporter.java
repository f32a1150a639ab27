// Stand-in: an AdMob-internal event reporter under the name the files give it (report).
package app.bridge;

public interface EventReporter {
    void report(String event, Object extra);
}
