package app.prefs;

/** Another name for x6.ThemeSettings. */
public class ThemeSettings extends x6.ThemeSettings {

    protected ThemeSettings() {
    }
}
