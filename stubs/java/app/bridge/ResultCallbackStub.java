// Stand-in: AdMob's internal rewarded-ad load callback binder stub under the name the files give it.
package app.bridge;

public abstract class ResultCallbackStub {
    public abstract void onLoadFailedWithCode(int code);

    public abstract void onLoaded();

    public abstract void onLoadFailed(client.ErrorInfo error);
}
