// Stand-in: AdMob's InterstitialAdLoadCallback under its minified name (its methods sit on androidx.fragment.app.x_2).
package d8;

public abstract class b_2 extends androidx.fragment.app.x_2 {
}
