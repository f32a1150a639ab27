// Stand-in: an AdMob binder interface under the name the files give it; Stub.asInterface gives the local object of a binder, as no remote ad service exists here.
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {
    String DESCRIPTOR = "app.binder.RemoteObject";

    abstract class Stub {
        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteObject ? (RemoteObject) local : null;
        }
    }
}
