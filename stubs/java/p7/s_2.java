// Stand-in: a merged lambda group (in data transport's package) under its minified name; kind 2 is Firestore's garbage collection run, which removes nothing from the in-memory store.
package p7;

public final class s_2 implements cd.l_2<Object> {
    final Object first;
    final int kind;
    final Object second;

    public s_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object get() {
        return new xc.u_2.c_2(0, 0, 0);
    }
}
