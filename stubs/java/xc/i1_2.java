// Stand-in: Firestore's local SQLiteSchema under its minified name (a = the database it creates tables in).
package xc;

import android.database.sqlite.SQLiteDatabase;

public class i1_2 {
    public final SQLiteDatabase a;

    public i1_2(SQLiteDatabase db) {
        this.a = db;
    }
}
