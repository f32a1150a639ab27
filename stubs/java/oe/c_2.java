// Stand-in: gRPC's CallOptions under its minified name (a = the deadline, b = the executor, b(key, value) = withOption); Key is its option key.
package oe;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class c_2 {
    public q a;
    public Executor b;
    final Map<Key<?>, Object> options = new HashMap<>();

    public c_2() {
    }

    public c_2(c_2 other) {
        this.a = other.a;
        this.b = other.b;
        this.options.putAll(other.options);
    }

    /** withOption */
    public <T> c_2 b(Key<T> key, T value) {
        c_2 copy = new c_2(this);
        copy.options.put(key, value);
        return copy;
    }

    public static final class Key<T> {
        final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
