// Stand-in: FirebaseOptions under its minified name; b is the application id, e the GCM sender id (the project number), g the project id.
package lb;

public class h_2 {
    public final String b;
    public final String e;
    public final String g;

    public h_2(String applicationId, String projectId) {
        this.b = applicationId;
        this.e = applicationId.split(":")[1];
        this.g = projectId;
    }
}
