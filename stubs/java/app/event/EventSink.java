// Stand-in: an AdMob internal event queue under the name the files give it.
package app.event;

public interface EventSink {
    void add(Event event);
}
