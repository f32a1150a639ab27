// Minified name of AdMob's LoadAdError (see com.google.android.gms.ads.LoadAdError).
package t7;

public class j_2 extends com.google.android.gms.ads.LoadAdError {
    public j_2(int code, String message) {
        super(code, message);
    }
}
