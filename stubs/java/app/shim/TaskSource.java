// Stand-in: an AdMob-internal status listener under the name the files give it (onStatus).
package app.shim;

public interface TaskSource {
    void onStatus(String message);
}
