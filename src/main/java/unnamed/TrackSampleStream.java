/*
 * Contract for a stream that reports readiness, reads data into a buffer, skips to a position and
 * raises pending errors.
 */
package unnamed;

public interface TrackSampleStream {
    boolean isReady();

    int readData(RenderRequest request, DecoderInputBuffer buffer, int options);

    int skipData(long position);

    void maybeThrowError();
}
