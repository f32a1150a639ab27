// Stand-in: Firestore's listener registration under its minified name: one snapshot listener of
// the in-memory store; its callbacks run on the main looper until remove().
package vc;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.function.Consumer;

public class y_2 implements Runnable, com.google.firebase.firestore.ListenerRegistration {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final FirebaseFirestore firestore;
    final Consumer<y_2> check;
    volatile boolean removed;

    public y_2(FirebaseFirestore firestore, Consumer<y_2> check) {
        this.firestore = firestore;
        this.check = check;
    }

    /** Looks again at what the listener watches (after a write). */
    @Override
    public void run() {
        if (!removed) {
            check.accept(this);
        }
    }

    /** Runs a callback on the main looper unless removed by then. */
    public void post(final Runnable callback) {
        MAIN.post(() -> {
            if (!removed) {
                callback.run();
            }
        });
    }

    @Override
    public void remove() {
        removed = true;
        firestore.unwatch(this);
    }
}
