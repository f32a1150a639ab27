// Stand-in: Firebase Auth's internal callback of an API call under the name the files give it: it tells the task's callback the outcome and logs it.
package app.status;

public class StatusCallback {
    final app.shim.ApiCallback callback;
    final app.logging.ApiLogger logger;

    public StatusCallback(app.shim.ApiCallback callback, app.logging.ApiLogger logger) {
        this.callback = callback;
        this.logger = logger;
    }

    public void onFailure(Exception error) {
        logger.log("API call failed: " + error.getMessage());
        callback.onFailure(error);
    }
}
