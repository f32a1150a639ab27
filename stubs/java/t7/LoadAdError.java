// Another name the files give AdMob's LoadAdError (see com.google.android.gms.ads.LoadAdError).
package t7;

public class LoadAdError extends j_2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
