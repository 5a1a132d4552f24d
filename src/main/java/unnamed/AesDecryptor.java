/*
 * Turns an encoded string into plaintext bytes. ErrorUtil.decode yields raw bytes: the first 16
 * are the IV and the rest are ciphertext, which AES/CBC/PKCS5Padding decrypts under the given key.
 * One Cipher is created lazily and shared by all callers. cipherInitLock guards its creation, and
 * cipherLock keeps each call's init and doFinal together so no other thread can re-init the cipher
 * in between. Failures caught inside surface as DecryptionException, and other throwables leave
 * undeclared through rethrow.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {

    public static final Object cipherLock;
    public static final Charset UTF8;
    public static final Object cipherInitLock;
    public static Cipher cipherCache = null;

    public static byte[] decrypt(final String encoded, final byte[] key) {
        try {
            // A null key throws NullPointerException here, outside the inner catches, so it
            // reaches the caller unchanged.
            final int keyLength = key.length;
            Exception failure;
            try {
                final byte[] data = ErrorUtil.decode(encoded, false);
                int length = data.length;
                // Data of 16 bytes or fewer holds an IV but no ciphertext, so a 16-byte input is
                // rejected here. A 17-byte input passes this check but fails in doFinal, because a
                // 1-byte body is not a whole CBC block.
                if (length <= 16) {
                    throw new DecryptionException();
                }
                // The first 16 bytes are the IV, the rest is the ciphertext.
                ByteBuffer buffer = ByteBuffer.allocate(length);
                buffer.put(data);
                ((Buffer) buffer).flip();
                // After the flip the buffer reads from position 0. For a 48-byte input the IV
                // takes bytes 0 to 15 and the ciphertext takes the remaining 32.
                byte[] iv = new byte[16];
                length -= 16;
                byte[] bytes = new byte[length];
                buffer.get(iv);
                buffer.get(bytes);

                // AES accepts 16, 24 or 32 byte keys; any other length makes init throw
                // InvalidKeyException.
                final SecretKeySpec key2 = new SecretKeySpec(key, "AES");

                synchronized (AesDecryptor.cipherLock) {
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    getCipher().init(2, key2, new IvParameterSpec(iv));
                    return getCipher().doFinal(bytes);
                }
            }
            catch (final NoSuchAlgorithmException ex) {
                failure = ex;
            }
            catch (final InvalidKeyException ex2) {
                failure = ex2;
            }
            catch (final IllegalBlockSizeException ex3) {
                failure = ex3;
            }
            catch (final NoSuchPaddingException ex4) {
                failure = ex4;
            }
            catch (final BadPaddingException ex5) {
                failure = ex5;
            }
            catch (final InvalidAlgorithmParameterException ex6) {
                failure = ex6;
            }
            catch (final IllegalArgumentException ex7) {
                failure = ex7;
            }
            // Reached only after one of the catches above, and the caught exception is kept as the
            // cause.
            throw new DecryptionException(failure);
        }
        catch (Throwable thrown) {
            // Also catches the DecryptionException thrown above and passes it on unchanged.
            throw rethrow(thrown);
        }
    }

    static {
        UTF8 = StandardCharsets.UTF_8;
        cipherLock = new Object();
        cipherInitLock = new Object();
    }

    public static final Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        synchronized (AesDecryptor.cipherInitLock) {
            if (AesDecryptor.cipherCache == null) {
                AesDecryptor.cipherCache = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
            return AesDecryptor.cipherCache;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
