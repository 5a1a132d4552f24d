/*
 * Extends DecodeConfig and adds no members of its own.
 */
package unnamed;

public interface ImageDecoderOptions extends DecodeConfig {
}
