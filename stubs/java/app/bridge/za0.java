// Stand-in: an AdMob-internal ad web view under its minified name (K = register a handler for a message name).
package app.bridge;

public interface za0 {
    void K(String name, zu handler);
}
