// Stand-in: the PIN lock library's security error (a message and a numeric code) under the name the files use.
package errors;

public class ErrorInfo {
    public final String message;
    public final Integer code;

    public ErrorInfo(String message, Integer code) {
        this.message = message;
        this.code = code;
    }
}
