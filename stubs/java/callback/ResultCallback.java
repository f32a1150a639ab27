// Stand-in: the PIN lock library's result callback; the result it gets is the app's merged result class (app.keystore.TaskDispatcher, kind 0).
package callback;

public interface ResultCallback<T> {
    void onResult(Object result);
}
