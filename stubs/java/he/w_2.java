// Stand-in: protobuf-lite's GeneratedMessageLite under its minified name: a message is a plain object of fields; a_2 is its Builder (s = the message, m = copyOnWrite, k = build).
package he;

public abstract class w_2 implements Cloneable {
    /** A copy whose fields a builder may change without touching this message. */
    protected w_2 copy() {
        try {
            return (w_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class a_2 {
        public w_2 s;
        private boolean built;

        public a_2(w_2 message) {
            this.s = message;
        }

        /** copyOnWrite: a message already built is copied before it is changed. */
        public void m() {
            if (built) {
                s = s.copy();
                built = false;
            }
        }

        /** build */
        public w_2 k() {
            built = true;
            return s;
        }
    }
}
