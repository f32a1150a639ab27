// Stand-in: Firebase Auth's API client under its minified name: a(request) runs an account request at once and gives its task.
package app.shim;

public class qf_2 {
    final com.google.firebase.auth.FirebaseAuth auth;

    public qf_2(com.google.firebase.auth.FirebaseAuth auth) {
        this.auth = auth;
    }

    public w9.z<Object> a(of_2 request) {
        w9.j_2<Object> source = new w9.j_2<>();
        try {
            source.b(request.run());
        } catch (Exception e) {
            source.a(e);
        }
        return source.getTask();
    }
}
