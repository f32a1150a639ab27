// Stand-in: the immutable list builder of AdMob's bundled Guava under its minified name (v = add, y = build).
package app.bridge;

import java.util.ArrayList;
import java.util.List;

public final class op1 {
    final List<Object> items = new ArrayList<>();

    public op1 v(Object item) {
        items.add(item);
        return this;
    }

    public rp1 y() {
        return new rp1(items);
    }
}
