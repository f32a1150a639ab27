// Stand-in: an AdMob-internal service part (AnalyticsTracker) under the name the files give it.
package app.bridge;

public class AnalyticsTracker {
}
