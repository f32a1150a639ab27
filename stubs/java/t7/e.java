// Minified name of AdMob's AdRequest (see com.google.android.gms.ads.AdRequest); a_2 is its Builder.
package t7;

public class e extends com.google.android.gms.ads.AdRequest {
    public e(com.google.android.gms.ads.AdRequest.Builder builder) {
        super(builder);
    }

    public static class a_2 extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
