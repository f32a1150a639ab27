// Stand-in: the PIN lock library's pass code encoder; hands on to the platform's AndroidKeyStore (an RSA key under the alias "fp_pin_lock_screen_key_store") and Base64. A host without that keystore (Robolectric) gets one RSA key pair kept for the process.
package app.keystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;

/**
 * Encode encrypts UTF-8 text with RSA/ECB/PKCS1Padding under the public key and returns Base64
 * without line wraps; decode reverses this with the private key. Without AndroidKeyStore, the
 * fallback key pair lives only in a static field, so text encoded before a process restart no
 * longer decodes. A key kept in AndroidKeyStore outlives the process.
 */
public final class PassCodeEncoder {
    private static final String ALIAS = "fp_pin_lock_screen_key_store";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static KeyPair hostKeyPair;

    private PassCodeEncoder() {
    }

    /** The platform keystore, or null on a host that has none. */
    private static KeyStore loadKeyStore() throws ErrorCodeException {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            return null;
        }
        try {
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            throw new ErrorCodeException("Can not load keystore:" + e.getMessage(), 100101);
        }
    }

    private static synchronized KeyPair hostKeyPair() throws Exception {
        if (hostKeyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            hostKeyPair = generator.generateKeyPair();
        }
        return hostKeyPair;
    }

    public static String encode(Context context, String input) throws ErrorCodeException {
        KeyStore keyStore = loadKeyStore();
        try {
            Key publicKey;
            if (keyStore == null) {
                publicKey = hostKeyPair().getPublic();
            } else {
                if (!keyStore.containsAlias(ALIAS)) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    generator.initialize(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .build());
                    generator.generateKeyPair();
                }
                publicKey = keyStore.getCertificate(ALIAS).getPublicKey();
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ErrorCodeException("Can not encode:" + e.getMessage(), 100103);
        }
    }

    public static String decode(String encoded) throws ErrorCodeException {
        KeyStore keyStore = loadKeyStore();
        try {
            Key privateKey = keyStore == null ? hostKeyPair().getPrivate() : keyStore.getKey(ALIAS, null);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ErrorCodeException("Can not decode:" + e.getMessage(), 100104);
        }
    }
}
