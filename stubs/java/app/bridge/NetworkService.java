// Stand-in: an AdMob-internal network service under the name the files give it; it takes its parts, keeps none (nothing reads them) and sends nothing.
package app.bridge;

import android.content.Context;

import java.util.concurrent.Executor;

public class NetworkService {
    public NetworkService(Context context, Executor worker, NetworkConfig networkConfig, NetworkClient network,
                          ResponseCache cache, RequestPreferences preferences, ConfigParcel config) {
    }
}
