// Stand-in: Firestore's util.Util under its minified name: b turns a failed task into a Firestore error, e a gRPC status into one.
package cd;

import com.google.android.gms.tasks.Continuation;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.c_2;

public final class p_2 {
    /** voidErrorTransformer */
    public static final Continuation<Void, Void> b = task -> {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        Exception e = task.getException();
        if (e instanceof FirebaseFirestoreException) {
            throw e;
        }
        throw new c_2(String.valueOf(e), FirebaseFirestoreException.Code.UNKNOWN, e);
    };

    private p_2() {
    }

    /** exceptionFromStatus */
    public static FirebaseFirestoreException e(oe.a1_2 status) {
        return new c_2(status.toString(), status.code, status.cause);
    }
}
