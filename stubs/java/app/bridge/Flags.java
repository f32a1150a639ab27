// Stand-in: AdMob's internal flags under the name the files give it: every flag keeps its default here (get), and ELEVATED_EVENTS is off.
package app.bridge;

public class Flags {
    public static final FlagKey ELEVATED_EVENTS = new FlagKey("gads:elevated_events:enabled", Boolean.FALSE);

    public Object get(FlagKey key) {
        return key.defaultValue;
    }
}
