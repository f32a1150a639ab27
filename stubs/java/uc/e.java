// Stand-in: Firestore's auth.User under its minified name (a = uid; b = the unauthenticated user).
package uc;

public final class e {
    public static final e b = new e(null);

    public final String a;

    public e(String uid) {
        this.a = uid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e && java.util.Objects.equals(a, ((e) o).a);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(a);
    }
}
