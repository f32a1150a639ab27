// Stand-in: Firestore's ImmutableSortedMap under its minified name (e = get), kept in a TreeMap; a_2 is its Builder.
package jc;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class c_2<K, V> implements Iterable<Map.Entry<K, V>> {
    final TreeMap<K, V> map;

    public c_2(Map<K, V> entries) {
        this.map = new TreeMap<>(entries);
    }

    /** get */
    public V e(K key) {
        return map.get(key);
    }

    public int size() {
        return map.size();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return Collections.unmodifiableMap(map).entrySet().iterator();
    }

    /** The map's Builder; a_3 is its KeyTranslator. */
    public static class a_2 {
        public interface a_3 {
        }
    }
}
