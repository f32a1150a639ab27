// Stand-in: a Firebase Auth account request (its app, user and callback), under its minified name; FirebaseAuth's API (qf_2) runs it.
package app.shim;

public abstract class of_2 {
    lb.e app;
    ub.j0_2 user;
    /** the callback told of the user */
    public Object f;

    public of_2 e(lb.e app) {
        this.app = app;
        return this;
    }

    public of_2 f(ub.j0_2 user) {
        this.user = user;
        return this;
    }

    public of_2 d(Object callback) {
        this.f = callback;
        return this;
    }

    /** Does the request; throws to fail it. */
    abstract Object run() throws Exception;
}
