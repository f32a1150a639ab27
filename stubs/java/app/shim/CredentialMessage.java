// Stand-in: Firebase Auth's internal phone credential request message under the name the files give it.
package app.shim;

public class CredentialMessage {
    final String verificationId;
    final String smsCode;

    public CredentialMessage(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
