package app.callback;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jallavo.android.luvda.main.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements several callback interfaces; kind selects the behaviour in apply(), while b() and
 * test() ignore it.
 */
public final class MultiCallback implements m2.b_2, p7.v_2.a_2, ef.c_2, ef.d_2 {

    public final int kind;

    public MultiCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                e7.b_2 logger = p7.v_2.w;
                // Returns each transport context that has at least one event. DISTINCT removes the
                // repeats that the join creates.
                return (List) p7.v_2.O(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new p7.p_2(0));
            case 3:
                Cursor cursor = (Cursor) obj;
                e7.b_2 logger2 = p7.v_2.w;
                // Gives the first column of the first row, or null when the cursor is empty.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            default:
                return ((ge.b_2) obj).D();
        }
    }

    @Override
    public final void b(m2.f_2 billingResult) {
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        // The acknowledgement result is only logged; a failed response code triggers no retry.
        Log.d("Main-INAPP", "acknowledgePurchase: " + responseCode + " " + debugMessage);
    }

    @Override
    public final boolean test(Object obj) {
        // Negates the flag. A null argument throws NullPointerException.
        return !((Boolean) obj).booleanValue();
    }
}
