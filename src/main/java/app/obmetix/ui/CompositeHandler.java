/*
 * Implements ten callback interfaces in one class, and the int id given at construction selects
 * the branch in f and h. The other methods ignore id. f returns
 * FirebaseDynamicLinkRegistrar.a(container) for id 0 and FirebaseMessagingRegistrar.a(container)
 * for any other id. b reads a filename and Base64 contents from a JSON object. test accepts items
 * whose two strings are non-empty.
 */
package app.obmetix.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.IOException;

public final class CompositeHandler implements com.google.android.material.tabs.d_2.b_2, e7.h_2, p7.v_2.a_2, xd.f_2.a_2,
        dc.a_2.a_3, jc.c_2.a_2.a_3, w9.a_2, cd.j_2, ef.d_2, vb.e {
    public final int id;

    public CompositeHandler(int id) {
        this.id = id;
    }

    @Override
    public String a(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded, as for an app
        // installed over adb, and that case yields an empty string.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object apply(Object obj) {
        // Reads column 0 of the row the cursor is positioned on, boxed to Long.
        return ((Cursor) obj).getLong(0);
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        qc.d_2 jsonTransform = dc.a_2.a;
        String fileName = null;
        byte[] contents = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                fileName = jsonReader.nextString();
                if (fileName == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (!nextName.equals("contents")) {
                // Unknown keys are skipped, and a repeated key overwrites the earlier value.
                jsonReader.skipValue();
            } else {
                // Flag 2 is Base64.NO_WRAP, and malformed input makes decode throw
                // IllegalArgumentException.
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            }
        }
        jsonReader.endObject();
        // missing collects the absent key names so one exception names every missing property,
        // both of them for an empty object {}.
        String missing = "";
        if (fileName == null) {
            missing = " filename";
        }
        if (contents == null) {
            missing = androidx.appcompat.widget.a_2.g(missing, " contents");
        }
        if (missing.isEmpty()) {
            return new cc.f_2(fileName, contents);
        }
        throw new IllegalStateException(androidx.appcompat.widget.a_2.g("Missing required properties:", missing));
    }

    @Override
    public void c(Exception exception) {
    }

    @Override
    public void d(TabLayout.Tab tab) {
        int i = CreateContentActivity.DEFAULT_INDEX;
    }

    @Override
    public Object f(vb.v_2 container) {
        switch (id) {
            case 0:
                return FirebaseDynamicLinkRegistrar.a(container);
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }

    @Override
    public Object h(w9.i_2 task) {
        try {
            switch (id) {
                case 6:
                    // For id 6 a failed task is not thrown. Its exception goes to w9.l_2.d, while
                    // on success the rb.a_2 result's b() goes to w9.l_2.e.
                    return task.s() ? w9.l_2.e(((rb.a_2) task.o()).b()) : w9.l_2.d(task.n());
                default:
                    if (task.s()) {
                        return ((tb.q) task.o()).a;
                    }
                    Exception exception = task.n();
                    // A ud.a_2 failure yields null, and any other exception is thrown unchanged,
                    // checked or not, through rethrow.
                    if (exception instanceof ud.a_2) {
                        return null;
                    }
                    throw exception;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean test(Object obj) {
        jd.c0_2 item = (jd.c0_2) obj;
        // TextUtils.isEmpty is true for null or empty, so both a() and b().a() need at least one
        // character.
        return !TextUtils.isEmpty(item.a()) && !TextUtils.isEmpty(item.b().a());
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the original Throwable is thrown. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
