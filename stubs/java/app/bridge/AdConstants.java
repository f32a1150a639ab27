// Stand-in: AdMob-internal flag constants under the name the files give them (adRequestLogging is off).
package app.bridge;

public final class AdConstants {
    public static final FlagKey adRequestLogging = new FlagKey("gads:ad_request_logging:enabled", Boolean.FALSE);

    private AdConstants() {
    }
}
