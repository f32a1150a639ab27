// Stand-in: Firebase Auth's internal converter of a phone credential to its request message, under the name the files give it.
package app.bridge;

public final class CredentialConverter {
    private CredentialConverter() {
    }

    public static app.shim.CredentialMessage convert(app.auth.PhoneCredential credential) {
        return new app.shim.CredentialMessage(credential.verificationId, credential.smsCode);
    }
}
