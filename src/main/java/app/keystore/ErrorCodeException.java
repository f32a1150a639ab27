/*
 * Checked exception that carries a numeric error code alongside its message.
 */
package app.keystore;

public final class ErrorCodeException extends Exception {
	public final Integer errorCode;

	public ErrorCodeException(final String message, final Integer errorCode) {
		super(message);
		this.errorCode = errorCode;
	}
}
