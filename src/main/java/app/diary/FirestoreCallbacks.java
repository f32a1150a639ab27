/*
 * Groups several unrelated single-method callbacks. kind matters only in apply and d. apply reads
 * a Cursor: kind 2 advances it, and other kinds read column 0 as a long. b parses one JSON object
 * into a cc.q builder. h turns a finished task into its Void result or throws a
 * FirebaseFirestoreException. g calls a() on its argument, and d does nothing.
 */
package app.diary;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.io.IOException;

public final class FirestoreCallbacks implements com.google.android.material.tabs.d_2.b_2, p7.v_2.a_2, dc.a_2.a_3,
        cd.j_2, w9.a_2, yd.s_2.a_2 {
    /**
     * Only apply and d read this; b, g and h behave the same for every kind.
     */
    public final int kind;

    public FirestoreCallbacks(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                // Returns the boxed result of moveToNext, which is false once the cursor moves
                // past the last row.
                return ((Cursor) obj).moveToNext();
            default:
                Cursor cursor = (Cursor) obj;
                // Reads the first column of the current row as a long, so the caller must already
                // have positioned the cursor on a row.
                return cursor.getLong(0);
        }
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        cc.q.a_2 builder = new cc.q.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames":
                    // The frames value is read through dc.a_2.c, with dc.a_2::a passed in as the
                    // reader for its contents.
                    builder.c = dc.a_2.c(jsonReader, dc.a_2::a);
                    break;
                case "name": {
                    String name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.a = name;
                    break;
                }
                case "importance":
                    builder.b = jsonReader.nextInt();
                    break;
                default:
                    // An unrecognised key has its whole value skipped, nested values included, so
                    // the reader stays aligned on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public final void d(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void g(Object obj, yd.p_2.a_2 event) {
        ((yd.g_2) obj).a();
    }

    @Override
    public final Object h(w9.i_2 task) {
        try {
            // o() is read only after s() reports success, and the result is cast to Void.
            if (task.s()) {
                return (Void) task.o();
            }
            Exception error = task.n();
            // Exceptions of these two wrapper types are replaced by cd.p_2.e applied to their r
            // field before the type check below.
            if (error instanceof oe.b1_2) {
                error = cd.p_2.e(((oe.b1_2) error).r);
            } else if (error instanceof oe.c1_2) {
                error = cd.p_2.e(((oe.c1_2) error).r);
            }
            if (error instanceof FirebaseFirestoreException) {
                throw error;
            }
            // Any other error is wrapped with code UNKNOWN, keeping its message and keeping the
            // original as the cause.
            throw new FirebaseFirestoreException(error.getMessage(), FirebaseFirestoreException.Code.UNKNOWN,
                    error);
        } catch (Throwable th) {
            // The exceptions thrown just above land here too. sneakyThrow rethrows them unchanged,
            // so callers get the FirebaseFirestoreException itself rather than a wrapper.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
