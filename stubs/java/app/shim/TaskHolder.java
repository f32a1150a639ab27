// Stand-in: an AdMob-internal token request under the name the files give it (resolved, token).
package app.shim;

public class TaskHolder {
    public boolean resolved;
    public String token;
}
