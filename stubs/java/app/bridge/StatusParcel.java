// Stand-in: an AdMob-internal parcel part of an ad request (StatusParcel) under the name the files give it; no field of it is read here, so it writes none.
package app.bridge;

import android.os.Parcel;

public class StatusParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
