// Stand-in: the parcel creator of AdMob's ad request parcel under the name the files give it; no ad service sends one back here, so reading one fails.
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("Ad request parcels are not read here");
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
