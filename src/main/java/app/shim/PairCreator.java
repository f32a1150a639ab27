/*
 * Rebuilds a LinkCredentialRequest from a SafeParcel. It reads field headers up to the end
 * position given by the object header, keeps field 1 as a string and field 2 as a PhoneCredential,
 * and skips every other field.
 */
package app.shim;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.PhoneCredential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = SafeParcelReader.validateObjectHeader(parcel);
        PhoneCredential AuthCredential = null;
        String string = null;

        while (parcel.dataPosition() < j) {
            int i = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, the field id. A header whose low
            // half is 2 selects the credential.
            switch ((char) i) {
                case 1:
                    string = SafeParcelReader.createString(parcel, i);
                    break;
                case 2:
                    AuthCredential =
                            SafeParcelReader.createParcelable(parcel, i, PhoneCredential.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
            }
        }
        // Throws unless reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, j);
        // A field that never appeared reaches the constructor as null.
        return new LinkCredentialRequest(AuthCredential, string);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LinkCredentialRequest[i];
    }
}
