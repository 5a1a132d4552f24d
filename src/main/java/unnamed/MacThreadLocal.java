/*
 * Gives each thread its own Mac on that thread's first get. The Mac is created through the
 * registry policy for the stored algorithm and initialised with the stored key, so no instance is
 * shared between threads.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacThreadLocal extends ThreadLocal {
    public final MacParams macParams;

    public MacThreadLocal(MacParams macParams) {
        this.macParams = macParams;
    }

    @Override
    public final Object initialValue() {
        try {
            CryptoRegistry cryptoRegistry = CryptoRegistry.MAC;
            MacParams tuple = macParams;
            String algorithm = (String) tuple.algorithm;
            Mac mac = (Mac) cryptoRegistry.policy.getInstance(algorithm);
            mac.init((SecretKeySpec) tuple.key);
            return mac;
        } catch (GeneralSecurityException ex) {
            // Algorithm lookup and key failures reach the caller of get as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(ex);
        }
    }
}
