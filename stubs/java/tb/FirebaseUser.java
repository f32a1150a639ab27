// Another name the files give Firebase Auth's FirebaseUser (see tb.p_2).
package tb;

public abstract class FirebaseUser extends p_2 {
    protected FirebaseUser(String uid, String email) {
        super(uid, email);
    }
}
