// Stand-in: another name the files give Play Services' TaskExecutors; DEFAULT is MAIN_THREAD.
package w9;

import java.util.concurrent.Executor;

public class TaskListenerExecutors extends k_2 {
    public static final Executor DEFAULT = a;
}
