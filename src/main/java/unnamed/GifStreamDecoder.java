/*
 * Decodes GIF images from an InputStream for Glide by reading the whole stream into memory and
 * passing the bytes as a ByteBuffer to the wrapped GifDecoder. handles accepts a source only when
 * animation is not disabled in the options and the header, sniffed through the parser list with
 * the pool, is GIF. decode returns null when the stream cannot be read.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class GifStreamDecoder implements ResourceDecoder {
    public final ArrayList parsers;
    public final GifDecoder parser;
    public final AutomationController byteArrayPool;

    public GifStreamDecoder(ArrayList parsers, GifDecoder parser, AutomationController byteArrayPool) {
        this.parsers = parsers;
        this.parser = parser;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object source, LoadOptions options) {
        InputStream stream = (InputStream) source;
        return !(Boolean) options.get(GifOptions.DISABLE_ANIMATION) && CommonUtils.getImageType(parsers, stream, byteArrayPool) == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, LoadOptions options) {
        InputStream stream = (InputStream) source;
        // Buffers the complete stream in memory; both the output and the read chunk start at 16
        // KB, and the output grows as needed.
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
        DecodedResource result = null;
        byte[] bytes;

        readStream:
        {
            try {
                byte[] buffer = new byte[16384];

                while (true) {
                    int n = stream.read(buffer);
                    if (n == -1) {
                        break;
                    }

                    output.write(buffer, 0, n);
                }

                output.flush();
            } catch (IOException e) {
                // Priority 5 is Log.WARN; a read failure is logged and turns into a null result
                // rather than an exception.
                if (Log.isLoggable("StreamGifDecoder", 5)) {
                    Log.w("StreamGifDecoder", "Error reading data from stream", e);
                }

                bytes = null;
                // Leaving the labelled block skips toByteArray, so bytes stays null and no decode
                // is attempted.
                break readStream;
            }

            bytes = output.toByteArray();
        }

        if (bytes != null) {
            ByteBuffer data = ByteBuffer.wrap(bytes);
            result = parser.decode(data, width, height, options);
        }

        return result;
    }
}
