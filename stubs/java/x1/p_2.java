// Minified name of WorkManager's WorkRequest; holds the real request that x1.p_2.a_2 built.
package x1;

import androidx.work.WorkRequest;

public class p_2 {
    final WorkRequest request;

    /** the real request */
    public WorkRequest request() { return request; }

    p_2(WorkRequest request) {
        this.request = request;
    }

    /** WorkRequest.Builder: b is the work spec (its input data e is used); a() builds (the app builds one-time requests only). */
    public abstract static class a_2 {
        public final g2.p_2 b = new g2.p_2();

        public abstract l_2 a();
    }
}
