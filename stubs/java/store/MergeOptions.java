// Stand-in: another name the files give Firestore's SetOptions; MERGE is SetOptions.merge().
package store;

public class MergeOptions extends firestore.SetOptions {
    public static final tc.v_2 MERGE = tc.v_2.d;

    protected MergeOptions() {
    }
}
