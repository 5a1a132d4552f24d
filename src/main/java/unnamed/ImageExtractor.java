/*
 * An Extractor that forwards sniff, seek, init and read to one ImageFormatDelegate, set up in the
 * constructor by the format byte: format 1 gets the PNG delegate, and any other value the BMP one.
 */
package unnamed;

import java.io.IOException;

public final class ImageExtractor implements Extractor {

    public final byte format;
    public final ImageFormatDelegate delegate;

    public ImageExtractor(byte format) {
        this.format = format;
        switch (format) {
            case 1:
                delegate = new ImageFormatDelegate("image/png", 35152, 2);
                break;
            default:
                delegate = new ImageFormatDelegate("image/bmp", 16973, 2);
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        // Both branches call the same delegate, so after construction the format byte changes
        // nothing.
        switch (format) {
            case 0:
                return delegate.sniff(input);
            default:
                return delegate.sniff(input);
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        switch (format) {
            case 0:
                delegate.seek(position, timeUs);
                return;
            default:
                delegate.seek(position, timeUs);
                return;
        }
    }

    private void resetBuffer() {
    }

    @Override
    public void release() {
        switch (format) {
            case 0:
            default:
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        switch (format) {
            case 0:
                delegate.init(output);
                return;
            default:
                delegate.init(output);
                return;
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        switch (format) {
            case 0:
                return delegate.read(input, positionHolder);
            default:
                return delegate.read(input, positionHolder);
        }
    }

    private void resetState() {}
}
