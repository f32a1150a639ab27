// Another name the files give AdMob's AdListener (see com.google.android.gms.ads.AdListener).
package t7;

public abstract class AdListener extends c_2 {
}
