// Stand-in: an AdMob-internal token result under the name the files give it (token).
package app.shim;

public class TaskResult {
    public final String token;

    public TaskResult(String token) {
        this.token = token;
    }
}
