/*
 * Exception wrapping a connection result, accepted only if its statusCode is nonzero and its
 * resolution is set; otherwise CommonUtils.checkArgument rejects it with the given message.
 */
package unnamed;

public final class ResolvableException
        extends Exception {
    public final ExtraData connectionResult;

    public ResolvableException(ExtraData connectionResult) {
        boolean hasResolution = connectionResult.statusCode != 0 && connectionResult.resolution != null;
        CommonUtils.checkArgument("ResolvableConnectionException can only be created with a connection result containing a resolution.", hasResolution);
        this.connectionResult = connectionResult;
    }
}
