// Stand-in: an AdMob-internal ad loader under the name the files give it (its configuration, context and ad unit); it loads nothing.
package app.bridge;

import android.content.Context;

public class AdLoader {
    final AdRequestConfig config;
    final Context context;
    final String adUnitId;

    public AdLoader(AdRequestConfig config, Context context, String adUnitId) {
        this.config = config;
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
