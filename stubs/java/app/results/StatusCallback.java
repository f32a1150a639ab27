// Stand-in: Play Services' result holder of a status under the name the files give it (setResult).
package app.results;

import com.google.android.gms.common.api.Status;

public class StatusCallback {
    public volatile Status result;

    public void setResult(Status status) {
        this.result = status;
    }
}
