// Minified name of AdMob's AdSize (see com.google.android.gms.ads.AdSize).
package t7;

public class f_2 extends com.google.android.gms.ads.AdSize {
    public f_2(int width, int height) {
        super(width, height);
    }
}
