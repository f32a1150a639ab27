// Another name the files give the PIN lock library's security error (see errors.ErrorInfo).
package app.error;

public class ErrorInfo extends errors.ErrorInfo {
    public ErrorInfo(String message, Integer code) {
        super(message, code);
    }
}
