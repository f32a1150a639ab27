// Stand-in: Firestore's model.DatabaseId under its minified name.
package yc;

public final class b_2 {
    public final String t;
    public final String u;

    public b_2(String projectId, String database, int unused) {
        this.t = projectId;
        this.u = database;
    }
}
