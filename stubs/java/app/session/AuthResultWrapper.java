// Stand-in: Firebase Auth's AuthResult implementation under the name the files give it (the user it carries).
package app.session;

public class AuthResultWrapper {
    public final AuthOutcome user;

    public AuthResultWrapper(AuthOutcome user) {
        this.user = user;
    }
}
