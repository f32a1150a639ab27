// Stand-in: the result-or-error callback that a Continuation of the files hands a finished task to.
package tasks;

public interface ErrorConsumer<T> {
    void onResult(T result);

    void onError(Exception exception);
}
