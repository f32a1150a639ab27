// Stand-in: another name the files give Firestore's SetOptions; MERGE is SetOptions.merge().
package store;

public class MergeOptions extends firestore.SetOptions {
    public static final com.google.firebase.firestore.SetOptions MERGE = com.google.firebase.firestore.SetOptions.MERGE_ALL;

    protected MergeOptions() {
    }
}
