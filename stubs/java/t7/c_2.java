// Minified name of AdMob's AdListener (see com.google.android.gms.ads.AdListener).
package t7;

public abstract class c_2 extends com.google.android.gms.ads.AdListener {
}
