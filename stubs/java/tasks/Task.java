// Stand-in: another name the files give Play Services' Task; on the chain w9.Task <- ... <- w9.z (see w9.i_2).
package tasks;

public abstract class Task<TResult> extends w9.Task<TResult> {
}
