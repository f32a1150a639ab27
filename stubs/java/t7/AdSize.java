// Another name the files give AdMob's AdSize (see com.google.android.gms.ads.AdSize).
package t7;

public class AdSize extends f_2 {
    public AdSize(int width, int height) {
        super(width, height);
    }
}
