/*
 * OkHttp TrustRootIndex that finds a certificate's trust anchor and returns the anchor's trusted
 * certificate. It does this by calling the given lookup method, through reflection, on the given
 * X509TrustManager. Equality, hashing and toString all use both fields, so two indexes built over
 * the same manager and method are interchangeable.
 */
package unnamed;

import okhttp3.internal.tls.TrustRootIndex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements TrustRootIndex {

    public final X509TrustManager trustManager;

    public final Method findByIssuerAndSignatureMethod;

    public CustomTrustRootIndex(final X509TrustManager trustManager, final Method findByIssuerAndSignatureMethod) {
        super();
        this.trustManager = trustManager;
        this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(final X509Certificate cert) {
        try {
            // The certificate is the only argument passed to the looked-up method.
            Object invokeResult = this.findByIssuerAndSignatureMethod.invoke(this.trustManager, cert);
            // getClass() serves as a null check: a null result throws NullPointerException instead
            // of reaching the cast.
            invokeResult.getClass();
            return ((TrustAnchor) invokeResult).getTrustedCert();
        } catch (IllegalAccessException e) {
            // An inaccessible method is treated as an impossible state and is rethrown as an
            // AssertionError.
            throw new AssertionError("unable to get issues and signature", e);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the looked-up method counts as having no trusted issuer,
            // so the result is null.
            return null;
        }
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ")";
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (!(other instanceof CustomTrustRootIndex)) {
                return false;
            } else {
                CustomTrustRootIndex that = (CustomTrustRootIndex) other;
                if (!this.trustManager.equals(that.trustManager)) {
                    return false;
                } else {
                    return this.findByIssuerAndSignatureMethod.equals(that.findByIssuerAndSignatureMethod);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal indexes hash alike.
        return this.findByIssuerAndSignatureMethod.hashCode() + this.trustManager.hashCode() * 31;
    }
}
