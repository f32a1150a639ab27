// Stand-in: an AdMob-internal parcelable pair of ints under the name the files give it.
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelData implements Parcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new Parcelable.Creator<ParcelData>() {
        @Override
        public ParcelData createFromParcel(Parcel parcel) {
            return new ParcelData(parcel.readInt(), parcel.readInt());
        }

        @Override
        public ParcelData[] newArray(int size) {
            return new ParcelData[size];
        }
    };

    final int first;
    final int second;

    public ParcelData(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(first);
        parcel.writeInt(second);
    }
}
