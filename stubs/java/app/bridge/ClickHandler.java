// Stand-in: an AdMob-internal merged callback under the name the files give it; it keeps its parts.
package app.bridge;

public class ClickHandler {
    final Object first;
    final Object second;
    final int kind;

    public ClickHandler(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
