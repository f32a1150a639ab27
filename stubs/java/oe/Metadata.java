// Stand-in: another name the files give gRPC's Metadata; see p0_2.
package oe;

public class Metadata extends p0_2 {
    /** Metadata's Key. */
    public static class Key<T> extends p0_2.b_2<T> {
        public Key(String name) {
            super(name);
        }
    }
}
