// Stand-in: Firestore's remote FirebaseClientGrpcMetadataProvider under its minified name: the heart beat and user agent sources (a, b), the options (c) and their headers (d, e, f).
package bd;

import java.util.function.Supplier;

public class h_2 implements q {
    public static final oe.Metadata.Key<String> d = new oe.Metadata.Key<>("x-firebase-client-log-type");
    public static final oe.Metadata.Key<String> e = new oe.Metadata.Key<>("x-firebase-client");
    public static final oe.Metadata.Key<String> f = new oe.Metadata.Key<>("x-firebase-gmpid");

    public final Supplier<HeartBeats> a;
    public final Supplier<UserAgent> b;
    public final lb.h_2 c;

    public h_2(Supplier<HeartBeats> a, Supplier<UserAgent> b, lb.h_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The heart beat source (b = the heart beat code, an unboxed enum value). */
    public interface HeartBeats {
        int b();
    }

    /** The user agent source (a = the user agent). */
    public interface UserAgent {
        String a();
    }
}
