/*
 * Seals data with a fresh 12-byte random nonce on each call and stores that nonce at the front of
 * the output, so decrypt needs only the CipherCore key and the bytes themselves.
 */
package app.bridge;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class NoncePrefixedCipher implements AuthenticatedCipher {

  public final CipherCore cipher;

  public NoncePrefixedCipher(byte[] paramArray) throws GeneralSecurityException {
    cipher = new CipherCore(paramArray);
  }

  // output layout: 12-byte random nonce followed by the sealed data and 16 extra bytes
  @Override
  public final byte[] encrypt(byte[] paramArray, byte[] paramArray2) {
    // A 10-byte input yields 28 + 10 = 38 bytes: 12 for the nonce and 16 beyond the input.
    ByteBuffer byteBuffer = ByteBuffer.allocate(28 + paramArray.length);
    byte[] array = RandomBytes.generate(12);
    byteBuffer.put(array);
    cipher.encryptInto(byteBuffer, array, paramArray, paramArray2);
    return byteBuffer.array();
  }

  @Override
  public final byte[] decrypt(byte[] paramArray, byte[] paramArray2) throws GeneralSecurityException {
    // 28 bytes is the output size for empty input, so anything shorter is rejected before
    // decryption.
    if (paramArray.length < 28) {
      throw new GeneralSecurityException("ciphertext too short");
    } else {
      byte[] array = Arrays.copyOf(paramArray, 12);
      ByteBuffer byteBuffer = ByteBuffer.wrap(paramArray, 12, paramArray.length - 12);
      return cipher.decryptFrom(byteBuffer, array, paramArray2);
    }
  }
}
