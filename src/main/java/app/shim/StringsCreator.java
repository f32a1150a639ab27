/*
 * Rebuilds a StringsRecord from a SafeParcel that carries up to seven string fields with ids 2 to
 * 8. It reads field headers until the end position from the object header, stores each known id in
 * its own local, and skips the rest. It then checks that reading ended exactly at that position.
 */
package app.shim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringsCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j1 = SafeParcelReader.validateObjectHeader(parcel);
        String string = null;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        while (parcel.dataPosition() < j1) {
            int i1 = parcel.readInt();
            // Locals are named in reverse: id 2 fills string7, which becomes the first constructor
            // argument, and id 8 fills string, the last. Id 1 and any id above 8 are skipped.
            switch ((char) i1) {
                case 2:
                    string7 = SafeParcelReader.createString(parcel, i1);
                    break;
                case 3:
                    string6 = SafeParcelReader.createString(parcel, i1);
                    break;
                case 4:
                    string5 = SafeParcelReader.createString(parcel, i1);
                    break;
                case 5:
                    string4 = SafeParcelReader.createString(parcel, i1);
                    break;
                case 6:
                    string3 = SafeParcelReader.createString(parcel, i1);
                    break;
                case 7:
                    string2 = SafeParcelReader.createString(parcel, i1);
                    break;
                case 8:
                    string = SafeParcelReader.createString(parcel, i1);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i1);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, j1);
        // Arguments follow field ids 2 to 8 in order. An absent id leaves its argument null, and
        // when an id repeats, the later value wins.
        return new StringsRecord(string7, string6, string5, string4, string3, string2, string);
    }

    @Override
    public final Object[] newArray(int i1) {
        // Gives the Parcelable framework an array typed as StringsRecord.
        return new StringsRecord[i1];
    }
}
