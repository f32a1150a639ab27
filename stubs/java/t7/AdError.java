// Another name the files give AdMob's AdError (see com.google.android.gms.ads.AdError).
package t7;

public class AdError extends a_2 {
    public AdError(int code, String message) {
        super(code, message);
    }
}
