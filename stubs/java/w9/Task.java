// Stand-in: another name the files give Play Services' Task; see i_2.
package w9;

public abstract class Task<TResult> extends i_2<TResult> {
}
