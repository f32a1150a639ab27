// Stand-in: Firestore's SetOptions under its minified name; d is SetOptions.merge().
package tc;

public final class v_2 extends MergeOptions {
    public static final v_2 d = new v_2();

    private v_2() {
    }
}
