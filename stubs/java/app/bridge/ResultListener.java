// Stand-in: AdMob's bundled FutureCallback under the name the files give it (onResult, onFailure).
package app.bridge;

public interface ResultListener {
    void onResult(Object result);

    void onFailure(Throwable error);
}
