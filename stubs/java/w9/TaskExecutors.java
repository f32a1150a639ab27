// Stand-in: another name the files give Play Services' TaskExecutors, read by its minified field a (MAIN_THREAD).
package w9;

public class TaskExecutors extends k_2 {
}
