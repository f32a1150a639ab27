// Stand-in: AdMob's internal ad web view under the name the files give it (its context, ad configuration and session).
package app.bridge;

import android.content.Context;

public interface AdWebView {
    Context getContext();

    AdConfig getAdConfig();

    SessionInfo getSessionInfo();

    final class AdConfig {
        public boolean eventsEnabled;
        public boolean elevated;
    }

    final class SessionInfo {
        public String id;
    }
}
