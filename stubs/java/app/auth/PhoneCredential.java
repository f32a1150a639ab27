// Stand-in: Firebase Auth's PhoneAuthCredential under the name the files give it: a verification id and code, written to a parcel as two strings.
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneCredential implements Parcelable {
    public static final Parcelable.Creator<PhoneCredential> CREATOR = new Parcelable.Creator<PhoneCredential>() {
        @Override
        public PhoneCredential createFromParcel(Parcel parcel) {
            return new PhoneCredential(parcel.readString(), parcel.readString());
        }

        @Override
        public PhoneCredential[] newArray(int size) {
            return new PhoneCredential[size];
        }
    };

    public final String verificationId;
    public final String smsCode;

    public PhoneCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(verificationId);
        parcel.writeString(smsCode);
    }
}
