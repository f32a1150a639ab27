// Stand-in: an AdMob-internal service part (DispatchPreferences) under the name the files give it.
package app.bridge;

public class DispatchPreferences {
}
