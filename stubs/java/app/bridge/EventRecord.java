// Stand-in: an AdMob-internal event record under the name the files give it (time, session, event, level).
package app.bridge;

public class EventRecord {
    public final long time;
    public final String sessionId;
    public final String event;
    public final int level;

    public EventRecord(long time, String sessionId, String event, int level) {
        this.time = time;
        this.sessionId = sessionId;
        this.event = event;
        this.level = level;
    }
}
