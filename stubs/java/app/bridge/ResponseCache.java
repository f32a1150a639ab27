// Stand-in: an AdMob-internal service part (ResponseCache) under the name the files give it.
package app.bridge;

public class ResponseCache {
}
