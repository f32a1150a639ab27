/*
 * Runnable that looks up a work spec by its id in the WorkDatabase and records it on the processor
 * only when it is found and its b() check returns true.
 */
package work.foreground;

import androidx.work.impl.WorkDatabase;

import g2.p_2;
import g2.q;
import g2.r_2;

public final class ForegroundTrackRunnable implements Runnable {

    public final androidx.work.impl.foreground.a_2 processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundTrackRunnable(
            androidx.work.impl.foreground.a_2 processor,
            WorkDatabase database,
            String workSpecId
    ) {
        this.processor = processor;
        this.workDatabase = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        q
                dao = workDatabase.n();
        String id = this.workSpecId;
        r_2 daoImpl = (r_2) dao;
        p_2 workSpec = (p_2) daoImpl.i(id);

        if (workSpec == null || !workSpec.b()) {
            return;
        }
        // All three updates on the processor happen while holding the monitor of processor.u, so
        // other code that locks the same object sees them together.
        synchronized (processor.u) {
            processor.x.put(workSpecId, workSpec);
            processor.y.add(workSpec);
            processor.z.b(processor.y);
        }
    }
}
