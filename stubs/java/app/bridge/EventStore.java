// Stand-in: an AdMob-internal event queue under the name the files give it (add).
package app.bridge;

public interface EventStore {
    void add(EventRecord record);
}
