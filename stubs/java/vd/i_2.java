// Stand-in: Firebase Messaging's direct executor under its minified name.
package vd;

import java.util.concurrent.Executor;

public class i_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
