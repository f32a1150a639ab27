// Stand-in: an AdMob-internal flag under the name the files give it (its name and its default value).
package app.bridge;

public final class FlagKey {
    public final String name;
    public final Object defaultValue;

    public FlagKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
