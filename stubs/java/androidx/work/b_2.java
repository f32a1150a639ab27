// Minified name of WorkManager's Data; holds a real androidx.work.Data. c is toByteArrayInternal.
package androidx.work;

import java.util.Map;

public class b_2 {
    final Data data;

    public b_2(Map<String, ?> values) {
        this.data = new Data(values);
    }

    /** toByteArrayInternal (throws when the data is over the size limit) */
    public static byte[] c(b_2 data) { return Data.toByteArrayInternal(data.data); }
}
