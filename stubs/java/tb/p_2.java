// Minified name of Firebase Auth's FirebaseUser (see com.google.firebase.auth.FirebaseUser).
package tb;

public abstract class p_2 extends com.google.firebase.auth.FirebaseUser {
    protected p_2(String uid, String email) {
        super(uid, email);
    }

    /** getUid */
    public String I() { return getUid(); }
}
