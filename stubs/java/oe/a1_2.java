// Stand-in: gRPC's Status under its minified name (j = UNAVAILABLE, g = withCause), as Firestore's call code uses it.
package oe;

import com.google.firebase.firestore.FirebaseFirestoreException;

public final class a1_2 {
    public static final a1_2 j = new a1_2(FirebaseFirestoreException.Code.UNAVAILABLE, null);

    public final FirebaseFirestoreException.Code code;
    public final Throwable cause;

    a1_2(FirebaseFirestoreException.Code code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    /** withCause */
    public a1_2 g(Throwable cause) {
        return new a1_2(code, cause);
    }

    @Override
    public String toString() {
        return code + (cause == null ? "" : ": " + cause);
    }
}
