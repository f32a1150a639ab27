// Stand-in: an AdMob-internal consumer under the name the files give it (apply).
package app.bridge;

public interface EventSink {
    void apply(Object value);
}
