// Stand-in: an AdMob-internal network service under the name the files give it; it only keeps its parts and sends nothing.
package app.bridge;

import android.content.Context;

import java.util.concurrent.Executor;

public class NetworkService {
    final Context context;
    final Executor worker;
    final NetworkConfig networkConfig;
    final NetworkClient network;
    final ResponseCache cache;
    final RequestPreferences preferences;
    final ConfigParcel config;

    public NetworkService(Context context, Executor worker, NetworkConfig networkConfig, NetworkClient network,
                          ResponseCache cache, RequestPreferences preferences, ConfigParcel config) {
        this.context = context;
        this.worker = worker;
        this.networkConfig = networkConfig;
        this.network = network;
        this.cache = cache;
        this.preferences = preferences;
        this.config = config;
    }
}
