// Stand-in: another name the files give Firestore's SetOptions; MERGE is SetOptions.merge().
package tc;

public class MergeOptions extends store.MergeOptions {
    protected MergeOptions() {
    }
}
