/*
 * Runnable that holds the lock on worker.x while it runs. When worker.y is true it passes a new
 * ListenableWorker.a_2.b_2 to worker.z.j; otherwise it passes completer to worker.z.l.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import ib.c_2;

public final class WorkerCompletion implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final c_2 completer;

    public WorkerCompletion(ConstraintTrackingWorker worker, c_2 completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public final void run() {
        synchronized (worker.x) {
            if (worker.y) {
                worker.z.j(new ListenableWorker.a_2.b_2());
            } else {
                worker.z.l(completer);
            }
        }
    }
}
