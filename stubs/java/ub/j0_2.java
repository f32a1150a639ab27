// Stand-in: Firebase Auth's user implementation under its minified name; the one concrete FirebaseUser.
package ub;

public class j0_2 extends tb.FirebaseUser {
    final lb.e app;

    public j0_2(lb.e app, String uid, String email) {
        super(uid, email);
        this.app = app;
    }

    /** The access token of the user's session: here made from the uid. */
    public String getAccessToken() { return "token-" + I(); }

    /** getFirebaseApp */
    public lb.e S() { return app; }
}
