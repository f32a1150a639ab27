// Stand-in: an AdMob-internal service part (RequestPreferences) under the name the files give it.
package app.bridge;

public class RequestPreferences {
    public RequestPreferences() {
    }
}
