/*
 * Value wrapper around one PrivacyRequest. Two instances are equal exactly when their requests are
 * equal, and the hash XORs the request's hash with a fixed constant, so equal requests give equal
 * hashes.
 */
package unnamed;

public final class ExternalPrivacyContext extends PrivacyContext {
    public ExternalPrivacyContext(PrivacyRequest prequest) {
        this.prequest = prequest;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (other instanceof ExternalPrivacyContext)
        {
            PrivacyRequest request = ((ExternalPrivacyContext) other).prequest;
            return prequest.equals(request);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0xf4243 ^ prequest.hashCode();
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + prequest + "}";
    }

    public final PrivacyRequest prequest;
}
