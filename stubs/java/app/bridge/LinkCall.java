// Stand-in: Firebase Auth's internal link-credential API call under the name the files give it (the client, the credential, the callback).
package app.bridge;

public class LinkCall {
    final app.transition.ContextHolder client;
    final app.shim.CredentialMessage credential;
    public final app.status.StatusCallback callback;

    public LinkCall(app.transition.ContextHolder client, app.shim.CredentialMessage credential,
                    app.status.StatusCallback callback) {
        this.client = client;
        this.credential = credential;
        this.callback = callback;
    }
}
