// Stand-in: an AdMob-internal service part (NetworkClient) under the name the files give it.
package app.bridge;

public class NetworkClient {
}
