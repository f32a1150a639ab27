// Stand-in: Firebase Auth's user implementation under its minified name; the one concrete FirebaseUser.
package ub;

public class j0_2 extends tb.FirebaseUser {
    final lb.e app;

    public j0_2(lb.e app, String uid, String email) {
        super(uid, email);
        this.app = app;
    }

    /** getFirebaseApp */
    public lb.e S() { return app; }
}
