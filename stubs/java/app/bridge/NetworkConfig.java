// Stand-in: an AdMob-internal service part (NetworkConfig) under the name the files give it.
package app.bridge;

public class NetworkConfig {
}
