// Stand-in: an AdMob-internal preference service under the name the files give it; it only keeps its parts.
package app.bridge;

import android.content.Context;

import java.util.concurrent.Executor;

public class PreferenceService {
    final Context context;
    final ConfigParcel config;
    final UserPreferences userPreferences;
    final Executor worker;
    final AnalyticsTracker analytics;
    final DispatchPreferences dispatchPreferences;
    final AdHistory adHistory;

    public PreferenceService(Context context, ConfigParcel config, UserPreferences userPreferences, Executor worker,
                             AnalyticsTracker analytics, DispatchPreferences dispatchPreferences, AdHistory adHistory) {
        this.context = context;
        this.config = config;
        this.userPreferences = userPreferences;
        this.worker = worker;
        this.analytics = analytics;
        this.dispatchPreferences = dispatchPreferences;
        this.adHistory = adHistory;
    }
}
