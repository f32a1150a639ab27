// Stand-in: data transport's SQLiteEventStore under its minified name, with only what the merged code touches: no event store exists here (it is also the EventStore c_2; t = recordLogEventDropped). a_2 is its Function, b_2 a metadata pair, w the proto encoding.
package p7;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class v_2 implements c_2 {
    public static final e7.b_2 w = e7.b_2.of("proto");

    /** recordLogEventDropped */
    public abstract void t(long count, l7.c_2.a_2 reason, String logSource);

    /** getDb */
    public abstract SQLiteDatabase A();

    /** tryWithCursor */
    public static Object O(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** getTransportContextId: no transport context is stored here. */
    public static Long D(SQLiteDatabase database, Object transportContext) {
        return null;
    }

    public interface a_2 {
        Object apply(Object value);
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String key, String value) {
            this.a = key;
            this.b = value;
        }
    }
}
