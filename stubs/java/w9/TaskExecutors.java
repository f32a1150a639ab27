// Stand-in: another name the files give Play Services' TaskExecutors (a and MAIN_THREAD).
package w9;

import java.util.concurrent.Executor;

public class TaskExecutors extends k_2 {
    public static final Executor MAIN_THREAD = a;
}
