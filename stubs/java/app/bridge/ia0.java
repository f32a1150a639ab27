// Stand-in: an AdMob-internal component made from an ad view state under its minified name; it only keeps its parts.
package app.bridge;

public class ia0 implements ib1 {
    final Object context;
    final ib1 inner;
    final Object first;
    final Object second;
    final ma0 source;
    final e6.a_2 callback;

    public ia0(Object context, ib1 inner, Object first, Object second, ma0 source, e6.a_2 callback) {
        this.context = context;
        this.inner = inner;
        this.first = first;
        this.second = second;
        this.source = source;
        this.callback = callback;
    }
}
