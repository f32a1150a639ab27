// Stand-in: an AdMob-internal listener interface under the name the files give it (reset).
package app.bridge;

public interface Listener {
    void reset();
}
