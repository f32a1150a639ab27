package app.shim;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.PhoneCredential;
import app.parcel.ParcelReader;

public final class PairCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = ParcelReader.readHeader(parcel);
        PhoneCredential AuthCredential = null;
        String string = null;

        while (parcel.dataPosition() < j) {
            int i = parcel.readInt();
            switch ((char) i) {
                case 1:
                    string = ParcelReader.readString(parcel, i);
                    break;
                case 2:
                    AuthCredential =
                            ParcelReader.readParcelable(parcel, i, PhoneCredential.CREATOR);
                    break;
                default:
                    ParcelReader.skip(parcel, i);
            }
        }
        ParcelReader.ensureAtEnd(parcel, j);
        return new LinkCredentialRequest(AuthCredential, string);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LinkCredentialRequest[i];
    }
}
