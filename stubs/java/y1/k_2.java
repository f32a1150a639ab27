// Minified name of WorkManager's WorkManagerImpl; hands on to androidx.work.WorkManager.
// r0 is getInstance, p0(requests) is beginWith.
package y1;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    final WorkManager manager;

    k_2(WorkManager manager) {
        this.manager = manager;
    }

    /** getInstance */
    public static k_2 r0(Context context) { return new k_2(WorkManager.getInstance(context)); }

    /** beginWith */
    public WorkContinuation p0(List<? extends x1.l_2> requests) {
        List<OneTimeWorkRequest> work = new ArrayList<>();
        for (x1.l_2 request : requests) {
            work.add((OneTimeWorkRequest) request.request());
        }
        return manager.beginWith(work);
    }
}
