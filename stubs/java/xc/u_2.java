// Stand-in: Firestore's local LruGarbageCollector under its minified name (d = the delay between runs); a_2 is its scheduler, c_2 its results.
package xc;

import java.util.concurrent.TimeUnit;

public class u_2 {
    public static final long d = TimeUnit.MINUTES.toMillis(5);

    /** The garbage collection scheduler: its queue (a), store (b), whether it has run (c), and its collector. */
    public static class a_2 {
        public final cd.b_2 a;
        public final p_2 b;
        public boolean c;
        public final u_2 this$0;

        public a_2(u_2 collector, cd.b_2 queue, p_2 store) {
            this.this$0 = collector;
            this.a = queue;
            this.b = store;
        }
    }

    /** The results of one collection. */
    public static class c_2 {
        public final int sequenceNumbersCollected;
        public final int targetsRemoved;
        public final int documentsRemoved;

        public c_2(int sequenceNumbersCollected, int targetsRemoved, int documentsRemoved) {
            this.sequenceNumbersCollected = sequenceNumbersCollected;
            this.targetsRemoved = targetsRemoved;
            this.documentsRemoved = documentsRemoved;
        }
    }
}
