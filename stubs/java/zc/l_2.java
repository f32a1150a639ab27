// Stand-in: Firestore's model.mutation.Precondition under its minified name (c = NONE).
package zc;

public final class l_2 {
    public static final l_2 c = new l_2();

    private l_2() {
    }
}
