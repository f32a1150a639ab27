// Stand-in: Firebase Auth's internal update-e-mail request under the name the files give it (the id token and the e-mail).
package app.shim;

public class UpdateEmailRequest {
    public final String idToken;
    public final String email;

    public UpdateEmailRequest(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }
}
