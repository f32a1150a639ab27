// Another name the files give AdMob's AdError (see t7.AdError); toInternal gives its error parcel.
package app.errors;

public class AdError extends t7.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }

    public client.ErrorInfo toInternal() {
        return new client.ErrorInfo(getCode(), getMessage());
    }
}
