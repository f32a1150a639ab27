// Minified name of WorkManager's OneTimeWorkRequest; built by x1.l_2.a_2 through the real builder.
package x1;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

import java.util.Map;

public class l_2 extends p_2 {
    l_2(OneTimeWorkRequest request) {
        super(request);
    }

    /** OneTimeWorkRequest.Builder */
    public static class a_2 extends p_2.a_2 {
        final OneTimeWorkRequest.Builder builder;

        public a_2(Class<? extends ListenableWorker> workerClass) {
            builder = new OneTimeWorkRequest.Builder(workerClass);
        }

        @Override
        public l_2 a() {
            // Only b's input data is copied; the real builder keeps the whole spec.
            if (b.e != null) {
                builder.setInputData(Data.fromByteArray(androidx.work.b_2.c(b.e)));
            }
            return new l_2(builder.build());
        }
    }
}
