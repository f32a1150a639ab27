// Stand-in: another name the files give Play Services' Task (of a query's result; see tasks.TaskImpl).
package tasks;

public abstract class FirestoreQuery<TResult> extends TaskInstance<TResult> {
}
