/*
 * Builds one of two services on each get call, chosen by the index fixed at construction: 0 yields
 * a PreferenceService and any other value a NetworkService. The suppliers play different roles in
 * each branch regardless of their names. Three of them are cast to narrower source types so that a
 * provide method is called instead of get. Each call pulls fresh values from the suppliers and
 * creates a new AdHistory or RequestPreferences.
 */
package app.bridge;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {

  public final InstanceSource contextSupplier;
  public final InstanceSource executorSupplier;
  public final InstanceSource serviceSupplier;
  public final InstanceSource workerSupplier;
  public final InstanceSource storeSupplier;
  public final InstanceSource configSupplier;
  public final InstanceSource fallbackSupplier;
  /**
   * Selects the branch in get; only 0 is special, and every other value falls to the default
   * branch.
   */
  public final int index;

  public ServiceFactory(InstanceSource context, InstanceSource executor, InstanceSource param3, InstanceSource param4, InstanceSource store, InstanceSource config, InstanceFactory fallback, int i) {
    index = i;
    contextSupplier = context;
    executorSupplier = executor;
    serviceSupplier = param3;
    workerSupplier = param4;
    storeSupplier = store;
    configSupplier = config;
    fallbackSupplier = fallback;
  }

  @Override
  public final Object get() {
    Context context;
    ConfigParcel config;
    UserPreferences userPrefs;
    Executor worker;
    ResponseCache cache;
    NetworkConfig netConfig;
    NetworkClient network;
    RequestPreferences prefs;
    DispatchPreferences dispatchPrefs;
    AdHistory adHistory;
    AnalyticsTracker analytics;
    switch (index) {
      case 0:
        context = (Context) contextSupplier.get();
        // In this branch executorSupplier must implement ConfigParcelSource, or the cast throws
        // ClassCastException.
        config = ((ConfigParcelSource) executorSupplier).provideConfig();
        userPrefs = ((UserPreferencesSource) serviceSupplier).provideUserPreferences();
        worker = (Executor) workerSupplier.get();
        analytics = (AnalyticsTracker) storeSupplier.get();
        dispatchPrefs = (DispatchPreferences) configSupplier.get();
        adHistory = new AdHistory();
        return new PreferenceService(context, config, userPrefs, worker, analytics, dispatchPrefs, adHistory);
      default:
        context = (Context) contextSupplier.get();
        worker = (Executor) executorSupplier.get();
        netConfig = (NetworkConfig) serviceSupplier.get();
        // For non-zero indexes workerSupplier must implement NetworkClientSource and
        // fallbackSupplier must implement ConfigParcelSource.
        network = ((NetworkClientSource) workerSupplier).provideNetworkClient();
        cache = (ResponseCache) storeSupplier.get();
        prefs = new RequestPreferences();
        config = ((ConfigParcelSource) fallbackSupplier).provideConfig();
        return new NetworkService(context, worker, netConfig, network, cache, prefs, config);
    }
  }
}
