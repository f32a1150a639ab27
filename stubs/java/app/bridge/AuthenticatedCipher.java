// Stand-in: Tink's Aead (authenticated encryption with associated data) as the copied code names it.
package app.bridge;

import java.security.GeneralSecurityException;

public interface AuthenticatedCipher {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
