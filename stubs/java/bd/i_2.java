// Stand-in: Firestore's remote FirestoreCallCredentials under its minified name (c = authorization header, d = App Check header).
package bd;

public final class i_2 {
    public static final oe.p0_2.b_2<String> c = new oe.p0_2.b_2<>("authorization");
    public static final oe.p0_2.b_2<String> d = new oe.p0_2.b_2<>("x-firebase-appcheck");

    private i_2() {
    }
}
