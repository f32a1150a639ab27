// Stand-in: Tink's ChaCha20-Poly1305 core (a key, a caller's 12-byte nonce) as the copied code names it; hands on to the JDK's ChaCha20-Poly1305 cipher.
package app.bridge;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherCore {
    final SecretKeySpec key;

    public CipherCore(byte[] key) throws GeneralSecurityException {
        if (key.length != 32) {
            throw new java.security.InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = new SecretKeySpec(key, "ChaCha20");
    }

    Cipher cipher(int mode, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
        cipher.init(mode, key, new IvParameterSpec(nonce));
        if (associatedData != null) {
            cipher.updateAAD(associatedData);
        }
        return cipher;
    }

    /** Seals the plaintext into the buffer, the 16-byte tag last. */
    public void encryptInto(ByteBuffer output, byte[] nonce, byte[] plaintext, byte[] associatedData) {
        try {
            output.put(cipher(Cipher.ENCRYPT_MODE, nonce, associatedData).doFinal(plaintext));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the sealed data left in the buffer. */
    public byte[] decryptFrom(ByteBuffer input, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        byte[] sealed = new byte[input.remaining()];
        input.get(sealed);
        return cipher(Cipher.DECRYPT_MODE, nonce, associatedData).doFinal(sealed);
    }
}
