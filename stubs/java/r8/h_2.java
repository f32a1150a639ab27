// Stand-in: Play Services' GooglePlayServicesRepairableException under its minified name.
package r8;

public class h_2 extends Exception {
    public h_2(String message) {
        super(message);
    }
}
