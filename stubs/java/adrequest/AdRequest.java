// Another name the files give AdMob's AdRequest (see com.google.android.gms.ads.AdRequest).
package adrequest;

public class AdRequest extends t7.AdRequest {
    public AdRequest(com.google.android.gms.ads.AdRequest.Builder builder) {
        super(builder);
    }

    public static class Builder extends t7.AdRequest.Builder {
    }
}
