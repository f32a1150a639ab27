// Stand-in: another name the files give Play Services' Task (see tasks.TaskImpl).
package tasks;

public abstract class BaseTask<TResult> extends TaskImpl<TResult> {
}
