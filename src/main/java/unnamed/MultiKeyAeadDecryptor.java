/*
 * Decrypts by trying, in iteration order, each primitive the set returns for the ciphertext, and
 * returns the first plaintext that succeeds. A GeneralSecurityException from one entry moves on to
 * the next. If no entry succeeds, or none are returned, Preconditions.fail is called with a
 * failure message.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class MultiKeyAeadDecryptor implements Decryptor {
    public final PrimitiveSet primitiveSet;

    public MultiKeyAeadDecryptor(PrimitiveSet primitiveSet) {
        this.primitiveSet = primitiveSet;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        for (PrimitiveEntry entry : (Iterable<PrimitiveEntry>) this.primitiveSet.getPrimitive(ciphertext)) {
            try {
                byte[] plaintext = entry.primitive.decrypt(ciphertext, associatedData);
                return plaintext;
            } catch (GeneralSecurityException e) {
            }
        }
        Preconditions.fail("decryption failed");
        return null;
    }
}
