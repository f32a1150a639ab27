// Minified name of AdMob's AdError (see com.google.android.gms.ads.AdError).
package t7;

public class a_2 extends com.google.android.gms.ads.AdError {
    public a_2(int code, String message) {
        super(code, message);
    }
}
