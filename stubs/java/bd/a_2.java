// Stand-in: Firestore's remote AbstractStream under its minified name (i = state, d = isStarted, f = start); c_2 is its stream observer.
package bd;

public class a_2 {
    public x_2 i = x_2.Initial;

    /** isStarted */
    public boolean d() {
        return i != x_2.Initial && i != x_2.Backoff;
    }

    /** start */
    public void f() {
    }

    /** The observer of a stream's call; a is the queue its callbacks run on. */
    public static class c_2 implements r_2 {
        public final cd.b_2 a;

        public c_2(cd.b_2 queue) {
            this.a = queue;
        }
    }
}
