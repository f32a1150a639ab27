// Stand-in: Play Services' GooglePlayServicesNotAvailableException under its minified name.
package r8;

public class g_2 extends Exception {
    public g_2(int errorCode) {
        super("Google Play Services not available: " + errorCode);
    }
}
