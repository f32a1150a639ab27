// Stand-in: an AdMob-internal remote ad request callback under the name the files give it (deliverError).
package app.bridge;

import android.os.RemoteException;

public interface AdRequestSink {
    void deliverError(client.ErrorInfo error) throws RemoteException;
}
