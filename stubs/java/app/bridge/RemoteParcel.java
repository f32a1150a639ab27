// Stand-in: AdMob's internal binder proxy base under the name the files give it (obtainParcel, transact); with no remote service here, transact sends nothing.
package app.bridge;

import android.os.Parcel;

public class RemoteParcel {
    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public void transact(Parcel data, int code) {
        data.recycle();
    }
}
