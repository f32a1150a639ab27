// Stand-in: Firebase Auth's internal API client under the name the files give it. No account service is reachable here: submit fails each call at once. host is the AdMob-internal callback host the files also keep under this name.
package app.transition;

public class ContextHolder {
    /** The AdMob-internal callback host the files also keep under this name. */
    public Object host;

    public void submit(String idToken, app.bridge.LinkCall call) {
        call.callback.onFailure(new java.io.IOException("No account service here"));
    }

    public void submit(String idToken, app.bridge.EmailCall call) {
        call.callback.onFailure(new java.io.IOException("No account service here"));
    }
}
