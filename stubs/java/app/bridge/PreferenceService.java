// Stand-in: an AdMob-internal preference service under the name the files give it; it takes its parts and keeps none (nothing reads them).
package app.bridge;

import android.content.Context;

import java.util.concurrent.Executor;

public class PreferenceService {
    public PreferenceService(Context context, ConfigParcel config, UserPreferences userPreferences, Executor worker,
                             AnalyticsTracker analytics, DispatchPreferences dispatchPreferences, AdHistory adHistory) {
    }
}
