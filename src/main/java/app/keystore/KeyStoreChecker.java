/*
 * Reports through a callback whether the Android keystore holds the alias
 * "fp_pin_lock_screen_key_store". A failure to load the keystore and a failure in the alias lookup
 * each become an ErrorCodeException with its own code. Both are caught at the end, so the callback
 * gets an ErrorInfo result instead of the method throwing. Each path calls the callback once.
 */
package app.keystore;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import callback.ResultCallback;

import errors.ErrorInfo;

public final class KeyStoreChecker {
	public static final KeyStoreChecker INSTANCE = new KeyStoreChecker();

	public final void checkPinLockKeyExists(final ResultCallback<Boolean> resultCallback) {
		try {
			KeyStore instance;
			try {
				instance = KeyStore.getInstance("AndroidKeyStore");
				// load(null) must run before containsAlias, which throws on an uninitialised
				// keystore.
				instance.load(null);
			} catch (final KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException ex) {
				ex.printStackTrace();
				throw new ErrorCodeException("Can not load keystore:" + ex.getMessage(), 100101);
			}
			boolean containsAlias;
			try {
				containsAlias = instance.containsAlias("fp_pin_lock_screen_key_store");
			} catch (final KeyStoreException ex2) {
				ex2.printStackTrace();
				throw new ErrorCodeException(ex2.getMessage(), 100102);
			}
			resultCallback.onResult(new TaskDispatcher(containsAlias));
		} catch (final ErrorCodeException ex3) {
			resultCallback.onResult(new TaskDispatcher(new ErrorInfo(ex3.getMessage(), ex3.errorCode)));
		}
	}
}
