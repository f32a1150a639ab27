// Stand-in: an AdMob-internal ad error listener under the name the files give it (onError).
package app.listeners;

public interface AdsListener {
    void onError(app.errors.AdError error);
}
