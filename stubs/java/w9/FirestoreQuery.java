// Stand-in: another name the files give Play Services' Task (see tasks.TaskImpl).
package w9;

public abstract class FirestoreQuery<TResult> extends tasks.FirestoreQuery<TResult> {
}
