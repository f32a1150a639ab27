// Stand-in: a merged lambda group of data transport's SQLiteEventStore under its minified name; kind 0 reads the transport contexts of a cursor (columns _id, backend_name, priority, extras).
package p7;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class p_2 implements v_2.a_2 {
    final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        List<h7.s_2> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(new h7.s_2(cursor.getString(1), extras == null ? null : Base64.decode(extras, Base64.DEFAULT),
                    cursor.getInt(2)));
        }
        return contexts;
    }
}
