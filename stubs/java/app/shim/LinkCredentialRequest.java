// Stand-in: Firebase Auth's internal link-phone-credential request under the name the files give it (the credential and the id token).
package app.shim;

public class LinkCredentialRequest {
    public final app.auth.PhoneCredential credential;
    public final String idToken;

    public LinkCredentialRequest(app.auth.PhoneCredential credential, String idToken) {
        this.credential = credential;
        this.idToken = idToken;
    }
}
