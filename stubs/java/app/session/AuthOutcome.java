// Stand-in: Firebase Auth's internal signed-in user result under the name the files give it (the app and the user's data).
package app.session;

public class AuthOutcome {
    public final lb.e app;
    public final Object userData;

    public AuthOutcome(lb.e app, Object userData) {
        this.app = app;
        this.userData = userData;
    }
}
