// Stand-in: another name the files give Play Services' TaskExecutors (a, MAIN and MAIN_THREAD).
package tasks;

import java.util.concurrent.Executor;

public class TaskExecutors extends w9.TaskExecutors {
    public static final Executor MAIN = a;
}
