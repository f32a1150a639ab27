// Stand-in: an AdMob-internal maker of a failed Play Services Status from a message, under the name the files give it.
package app.status;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class StatusFactory {
    private StatusFactory() {
    }

    public static Status fromMessage(String message) {
        return new Status(CommonStatusCodes.INTERNAL_ERROR, message);
    }
}
