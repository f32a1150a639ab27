// Stand-in: an AdMob-internal service part (AdHistory) under the name the files give it.
package app.bridge;

public class AdHistory {
    public AdHistory() {
    }
}
