/*
 * Reads variable-length integers from an ExtractorInput, where the first byte's highest set bit
 * gives the total length of 1 to 8 bytes. readVarint keeps the decoded length in lengthKnown and
 * varintLength across calls and reads into the shared byte buffer. decodeVarint then assembles the
 * big-endian value from that buffer.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class VarintReader {

  public static final long[] VARINT_MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};

  public final Object buffer;
  public boolean lengthKnown;
  public int varintLength;

  public VarintReader() {
    lengthKnown = false;
    varintLength = 0;
    buffer = new byte[8];
  }

  // The shared field holds the button here instead of a read buffer
  public VarintReader(FloatingActionButton button) {
    lengthKnown = false;
    varintLength = 0;
    this.buffer = button;
  }

  /**
   * Example: bytes 0x41 0x23 have length 2. Removing the marker bit 0x40 leaves 0x01, and shifting
   * in 0x23 gives 0x0123 = 291.
   */
  public static long decodeVarint(int length, boolean removeMarkerBit, byte[] data) {
    long varint = data[0] & 0xFFL;
    if (removeMarkerBit) {
      varint &= ~VARINT_MASKS[length - 1];
    }

    for (int i = 1; i < length; i++) {
      varint = varint << 8 | data[i] & 0xFFL;
    }

    return varint;
  }


  /**
   * Returns -1 when the first byte cannot be read and -2 when the length exceeds maxLength; in the
   * -2 case the state is reset so the next call reads a fresh first byte.
   */
  public final long readVarint(
      ExtractorInput input, boolean continueReadingOnEof, boolean removeMarkerBit, int maxLength) {
    byte[] data = (byte[]) buffer;
    if (!lengthKnown) {
      boolean result = input.readFully(data, 0, 1, continueReadingOnEof);
      if (result != true) {
        return -1;
      }

      int firstByte = data[0] & 0xFF;

      int length = -1;
      for (int i = 0; i < 8; i++) {
        if ((firstByte & VARINT_MASKS[i]) != 0) {
          length = i + 1;
          break;
        }
      }
      varintLength = length;
      // A zero first byte matches no mask. It is rejected, and lengthKnown stays false.
      if (varintLength == -1) {
        Logger3.warn("No valid varint length mask found");
        throw new IllegalStateException("No valid varint length mask found");
      }
      lengthKnown = true;
    }

    if (varintLength > maxLength) {
      lengthKnown = false;
      return -2;
    }

    if (varintLength != 1) {
      // If this read throws, lengthKnown stays true and the next call reuses the first byte
      // already in data.
      input.readFully(data, 1, varintLength - 1, false);
    }

    lengthKnown = false;
    return decodeVarint(varintLength, removeMarkerBit, data);
  }
}
