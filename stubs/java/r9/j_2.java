// Stand-in: Analytics' measurement database under its minified name, with only what the merged upload callback calls (r = the scion, J = the database, W/v/X = begin, mark successful and end a transaction, n/p = thread and state checks, Y = note a failed upload of the given rows).
package r9;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public abstract class j_2 {
    public p3_2 r;

    public abstract SQLiteDatabase J();

    public abstract void W();

    public abstract void v();

    public abstract void X();

    public abstract void n();

    public abstract void p();

    public abstract void Y(List<Long> rowIds);
}
