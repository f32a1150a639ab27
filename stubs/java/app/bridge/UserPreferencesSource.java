// Stand-in: an AdMob-internal provider of the user preferences under the name the files give it.
package app.bridge;

public interface UserPreferencesSource extends InstanceSource {
    UserPreferences provideUserPreferences();
}
