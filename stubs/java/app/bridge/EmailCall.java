// Stand-in: Firebase Auth's internal update-e-mail API call under the name the files give it (the client, the e-mail, the callback).
package app.bridge;

public class EmailCall {
    final app.transition.ContextHolder client;
    final String email;
    public final app.status.StatusCallback callback;

    public EmailCall(app.transition.ContextHolder client, String email, app.status.StatusCallback callback) {
        this.client = client;
        this.email = email;
        this.callback = callback;
    }
}
