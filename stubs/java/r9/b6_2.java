// Stand-in: Analytics' measurement service under its minified name, with only what the merged upload callback touches (t = the database, s = the network, z = the upload times, O/P = the rows being uploaded and those to skip, K = uploading, F/Q = times; H checks that a part exists). Nothing is measured here.
package r9;

import com.google.android.gms.common.util.Clock;

import java.util.ArrayList;

public abstract class b6_2 {
    public j_2 t;
    public s2_2 s;
    public final Times z = new Times();
    public ArrayList O;
    public ArrayList P;
    public boolean K;
    public long F;
    public long Q;

    /** Checks that a part of the service was made. */
    public static void H(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /** The clock. */
    public abstract Clock b();

    /** The log. */
    public abstract p3_2.Logger t();

    /** The worker that checks it runs on its own thread (n). */
    public abstract Worker u();

    public abstract void d();

    public abstract void A();

    public abstract void C();

    public abstract boolean E();

    public abstract void r();

    /** The times of the last upload (x), of the last failure (y) and of the last refusal (w). */
    public static final class Times {
        public final x2_2 w = new x2_2();
        public final x2_2 x = new x2_2();
        public final x2_2 y = new x2_2();
    }

    public interface Worker {
        void n();
    }
}
