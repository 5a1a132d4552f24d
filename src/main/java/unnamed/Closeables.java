/*
 * Verifies a detached RSA signature over a string. The key is Base64-decoded and read as an X.509
 * public key, the signature is Base64-decoded, and the string's UTF-8 bytes are checked with
 * SHA1withRSA.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class Closeables {

    /**
     * Checks a store purchase record against its signature with the app's RSA public key (X.509,
     * Base64). An empty input or a signature that does not match gives false; a key that cannot
     * be read throws IOException.
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            // A key that is not valid Base64 throws IllegalArgumentException, which the catch
            // below turns into IOException, as it does for a key the RSA factory rejects.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA or SHA1withRSA algorithm is not a problem with the input, so it
            // surfaces as an unchecked RuntimeException instead of false.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Bad Base64 in the signature counts as a failed check, not an error.
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            // An unusable key or a malformed signature also yields false rather than an exception.
            return false;
        }
    }
}
