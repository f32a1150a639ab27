// Stand-in: gRPC's Metadata (call headers) under its minified name (f = put); b_2 is its Key.
package oe;

import java.util.LinkedHashMap;
import java.util.Map;

public class p0_2 {
    final Map<String, Object> values = new LinkedHashMap<>();

    /** put */
    public <T> void f(b_2<T> key, T value) {
        values.put(key.name, value);
    }

    /** A header name. */
    public static class b_2<T> {
        public final String name;

        public b_2(String name) {
            this.name = name;
        }
    }
}
