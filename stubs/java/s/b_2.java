// Minified name of AndroidX's ArrayMap; extends androidx.collection.ArrayMap.
package s;

import androidx.collection.ArrayMap;

public class b_2<K, V> extends ArrayMap<K, V> {
}
