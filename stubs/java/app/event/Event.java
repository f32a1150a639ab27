// Stand-in: an AdMob internal event (its data wrapped) under the name the files give it.
package app.event;

public class Event {
    public final Data data;

    public Event(Data data) {
        this.data = data;
    }

    public static class Data {
    }
}
