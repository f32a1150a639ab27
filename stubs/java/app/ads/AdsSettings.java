// Stand-in: another name the files give AdMob's internal settings (see app.settings.AdsSettings); instance is the one instance.
package app.ads;

public class AdsSettings extends app.settings.AdsSettings {
    public static final app.settings.AdsSettings instance = current;

    private AdsSettings() {
    }
}
