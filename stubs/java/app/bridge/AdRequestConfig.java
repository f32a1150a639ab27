// Stand-in: an AdMob-internal ad request configuration under the name the files give it.
package app.bridge;

public class AdRequestConfig {
}
