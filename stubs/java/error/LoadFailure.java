// Another name the files give AdMob's LoadAdError (see com.google.android.gms.ads.LoadAdError).
package error;

public class LoadFailure extends t7.LoadAdError {
    public LoadFailure(int code, String message) {
        super(code, message);
    }
}
