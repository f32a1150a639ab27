// Stand-in: Firestore's util.AsyncQueue under its minified name: runs work on the main looper, now or after a delay; c_2 is its TimerId.
package cd;

import android.os.Handler;
import android.os.Looper;

public class b_2 {
    public enum c_2 { GARBAGE_COLLECTION }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** enqueueAndForget */
    public void a(Runnable task) {
        handler.post(task);
    }

    /** enqueueAfterDelay */
    public void a(c_2 timerId, long delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }
}
