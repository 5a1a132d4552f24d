/*
 * Defines writing one described field into an encoded output, with an overload per value kind;
 * each add returns a context for chaining and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(EncoderField fieldDescriptor, boolean value) throws IOException;

    EncoderContext add(EncoderField fieldDescriptor, double value) throws IOException;

    EncoderContext add(EncoderField fieldDescriptor, int value) throws IOException;

    EncoderContext add(EncoderField fieldDescriptor, long value) throws IOException;

    EncoderContext add(EncoderField fieldDescriptor, Object value) throws IOException;
}
