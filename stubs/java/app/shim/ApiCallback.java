// Stand-in: Firebase Auth's internal callback of an API task under the name the files give it (onFailure = the call failed).
package app.shim;

public interface ApiCallback {
    void onFailure(Exception error);
}
