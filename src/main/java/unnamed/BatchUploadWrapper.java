/*
 * Subclass that only forwards its LiteContextTracker to StreamWrapperBase.
 */
package unnamed;

public final class BatchUploadWrapper extends StreamWrapperBase {
    public BatchUploadWrapper(LiteContextTracker context) {
        super(context);
    }
}
