// Another name the files give Play Services' TaskCompletionSource (task = its task); hands on to w9.j_2.
package app.tasks;

public class ErrorConsumer<TResult> {
    final w9.j_2<TResult> source = new w9.j_2<>();
    public final FirestoreQuery<TResult> task = source.getTask();

    public void setResult(TResult result) {
        source.b(result);
    }

    public void setException(Exception error) {
        source.a(error);
    }
}
