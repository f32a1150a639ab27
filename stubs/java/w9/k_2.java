// Stand-in: Play Services' TaskExecutors under its minified name; a is MAIN_THREAD.
package w9;

import java.util.concurrent.Executor;

public class k_2 {
    public static final Executor a = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
}
