// Stand-in: an AdMob-internal service part (UserPreferences) under the name the files give it.
package app.bridge;

public class UserPreferences {
}
