// Stand-in: AdMob's internal settings under the name the files give them (current = the one instance, flags = its flags).
package app.settings;

public class AdsSettings {
    public static final AdsSettings current = new AdsSettings();

    public final app.bridge.Flags flags = new app.bridge.Flags();

    protected AdsSettings() {
    }
}
