// Stand-in: the immutable list of AdMob's bundled Guava under its minified name (r = builder).
package app.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class rp1 extends pq1 {
    final List<Object> items;

    rp1(List<Object> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public static op1 r() {
        return new op1();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
