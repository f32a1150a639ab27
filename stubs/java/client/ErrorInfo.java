// Stand-in: AdMob's internal AdErrorParcel under the name the files give it; toLoadFailure gives the LoadAdError.
package client;

public class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public error.LoadFailure toLoadFailure() {
        return new error.LoadFailure(code, message);
    }
}
