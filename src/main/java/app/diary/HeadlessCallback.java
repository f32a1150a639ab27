/*
 * One class implementing several unrelated callback interfaces, with kind choosing the variant
 * where a method has more than one. accept logs a Throwable under the FIAM.Headless tag, and
 * create builds a Firestore, Functions or Storage component. The other methods ignore kind:
 * processRegistrar returns the registrar's components, apply reads a Cursor's first column, b
 * hands the reader to dc.a_2.a, d does nothing and then always yields 403.
 */
package app.diary;

import android.database.Cursor;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.functions.FunctionsRegistrar;
import com.google.firebase.storage.StorageRegistrar;

import java.io.IOException;
import java.util.List;

public final class HeadlessCallback implements com.google.android.material.tabs.d_2.b_2, ComponentFactory,
        dc.a_2.a_3, cd.j_2, Continuation, ef.b_2, ComponentRegistrarProcessor {
    /**
     * One value drives both accept and create, e.g. kind 1 logs the cache write message and
     * creates the Functions component, while kind 0 logs the impressions message and creates
     * Firestore.
     */
    public final int kind;

    public HeadlessCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    Throwable error = (Throwable) o;
                    Log.w("FIAM.Headless",
                            android.support.v4.media.a_2.g("Impressions store read fail: ").append(error.getMessage())
                            .toString());
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) o;
                    Log.w("FIAM.Headless",
                            android.support.v4.media.a_2.g("Cache write error: ").append(error.getMessage()).toString());
                    return;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // Reads column 0 of the current row, so the cursor must already sit on a row; the long is
        // returned boxed.
        return ((Cursor) o).getLong(0);
    }

    @Override
    public Object b(JsonReader reader) throws IOException {
        return dc.a_2.a(reader);
    }

    @Override
    public void d(TabLayout.Tab tab) {
        // no variant needs to set up the tab
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return FirestoreRegistrar.a(container);
            case 1:
                return FunctionsRegistrar.a(container);
            default:
                return StorageRegistrar.a(container);
        }
    }

    @Override
    public Object then(Task task) {
        // The task's outcome is never examined; every call returns the boxed Integer 403.
        return 403;
    }
}
