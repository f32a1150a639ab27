// Stand-in: Firebase Auth's AuthResult implementation under its minified name.
package tb;

public class d_2 implements com.google.firebase.auth.AuthResult {
    final ub.j0_2 user;

    public d_2(ub.j0_2 user) {
        this.user = user;
    }

    @Override public ub.j0_2 getUser() { return user; }

    /** getUser */
    public ub.j0_2 x() { return user; }
}
