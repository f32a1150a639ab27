// Stand-in: Firestore's remote WatchChangeAggregator under its minified name; a_2 is its TargetMetadataProvider.
package bd;

public class s_2 {
    public interface a_2 {
    }
}
