/*
 * Holds a shared instance whose checker field starts as the single KeyStoreChecker instance.
 */
package app.keystore;

public final class CheckerHolder {
	public static final CheckerHolder INSTANCE = new CheckerHolder();

	public KeyStoreChecker checker;

	public CheckerHolder() {
		this.checker = KeyStoreChecker.INSTANCE;
	}
}
