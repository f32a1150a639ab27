// Stand-in: Firebase Auth's internal API task under the name the files give it: what an account request carries (its app, user, listener and callbacks); executeWith starts it, execute finishes it, complete settles its result.
package app.shim;

public abstract class ApiTask implements ApiCallback {
    public final int kind;
    public app.bridge.TaskCallback resultCallback;
    public ub.j0_2 user;
    public final ApiCallback apiCallback = this;
    public lb.e app;
    public Object userData;
    public Object listener;
    public Object tokenData;

    public ApiTask(int kind) {
        this.kind = kind;
    }

    public abstract void executeWith(com.google.android.gms.tasks.TaskCompletionSource source, ApiService service);

    public abstract String getOperationName();

    public abstract void execute();

    public void complete(Object result) {
        resultCallback.onResult(result);
    }

    @Override
    public void onFailure(Exception error) {
        resultCallback.onError(error);
    }
}
