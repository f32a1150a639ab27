// Stand-in: another name the files give Play Services' Task (see tasks.TaskImpl).
package app.tasks;

public abstract class FirestoreQuery<TResult> extends w9.FirestoreQuery<TResult> {
}
