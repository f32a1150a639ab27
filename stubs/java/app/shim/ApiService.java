// Stand-in: Firebase Auth's internal API service under the name the files give it (client = its API client, logger = its log).
package app.shim;

public class ApiService {
    public static final app.logging.ApiLogger logger = new app.logging.ApiLogger("FirebaseAuth");

    public final app.transition.ContextHolder client = new app.transition.ContextHolder();
}
