// Stand-in: FirebaseOptions under its minified name; b is the application id, g the project id.
package lb;

public class h_2 {
    public final String b;
    public final String g;

    public h_2(String applicationId, String projectId) {
        this.b = applicationId;
        this.g = projectId;
    }
}
