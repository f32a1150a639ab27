// Stand-in: Firebase Auth's internal API client under the name the files give it. No account service is reachable here: submit fails each call at once.
package app.transition;

public class ContextHolder {
    public void submit(String idToken, app.bridge.LinkCall call) {
        call.callback.onFailure(new java.io.IOException("No account service here"));
    }

    public void submit(String idToken, app.bridge.EmailCall call) {
        call.callback.onFailure(new java.io.IOException("No account service here"));
    }
}
