// Stand-in: an AdMob-internal parcel part of an ad request (PrimaryInfo) under the name the files give it; no field of it is read here, so it writes none.
package client;

import android.os.Parcel;

public class PrimaryInfo extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
