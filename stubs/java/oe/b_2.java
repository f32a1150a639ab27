// Stand-in: gRPC's CallCredentials under its minified name; a_2 is its MetadataApplier (a = apply, b = fail).
package oe;

public abstract class b_2 {
    public abstract static class a_2 {
        public abstract void a(p0_2 headers);

        public abstract void b(a1_2 status);
    }
}
