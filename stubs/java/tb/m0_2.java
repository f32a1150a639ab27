// Stand-in: Firebase Auth's callback that an account request reports its user to, under its minified name; the accounts here are shared objects, so it only holds the FirebaseAuth.
package tb;

public class m0_2 {
    final com.google.firebase.auth.FirebaseAuth auth;

    public m0_2(com.google.firebase.auth.FirebaseAuth auth) {
        this.auth = auth;
    }
}
