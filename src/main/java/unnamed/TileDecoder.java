/*
 * Decodes run-length coded, line-interleaved bitmap data into an int pixel array, one field of
 * alternate rows per call, and paints each run with one of four palette colors. The remaining
 * buffer, timing and index fields are not touched by decodeRows.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

public final class TileDecoder {
    public final int[] palette;
    public long endTimeUs;
    public boolean hasFrame;
    public boolean isFinished;
    public int[] buffer;
    public int bufferHeight;
    public int bufferWidth;
    public Rect dirtyRect;
    public long startTimeUs;
    public int selectedIndex;
    public int activeIndex;

    {
        this.startTimeUs = -9223372036854775807L;
        this.endTimeUs = -9223372036854775807L;
        this.palette = new int[4];
        this.selectedIndex = -1;
        this.activeIndex = -1;
    }

    public final void decodeRows(final BitReader reader, final boolean evenLines, final Rect rect, final int[] pixels) {
        // evenLines selects rows 0, 2, 4 and so on, otherwise rows 1, 3, 5 and so on. pixels uses
        // rect.width as its row stride.
        int row = !evenLines ? 1 : 0;
        final int width = rect.width();
        int offset = row * width;
        final int height = rect.height();
        while (true) {
            int x = 0;
            while (true) {
                // Run code: nibbles are appended until the code reaches the growing threshold.
                int threshold = 1;
                int code = 0;
                int colorIndex;
                int runLength;
                while (true) {
                    // For example, nibble 0x7 ends the code at once as color 3, run 1. Nibbles 0x1
                    // then 0x2 give 0x12, which is color 2, run 4. A fourth nibble pushes the
                    // threshold to 256, past 64, so no code is longer than four nibbles.
                    if (code >= threshold || threshold > 64) {
                        colorIndex = code & 3;
                        // A code below 4 fills to the end of the row.
                        runLength = code < 4 ? width : code >> 2;
                        break;
                    }
                    if (reader.bitsLeft() < 4) {
                        colorIndex = -1;
                        runLength = 0;
                        break;
                    }
                    code = code << 4 | reader.readBits(4);
                    threshold <<= 2;
                }
                if (colorIndex == -1) {
                    // The data ended before the rows did; the rest of the bitmap stays as it is.
                    return;
                }
                // Runs are cut at the row end, so no run spills into the next row.
                final int count = Math.min(runLength, width - x);
                if (count > 0) {
                    final int end = offset + count;
                    Arrays.fill(pixels, offset, end, this.palette[colorIndex]);
                    x += count;
                    offset = end;
                }
                if (x >= width) {
                    // Rows are interleaved, so the next row of this field is two lines down.
                    row += 2;
                    if (row >= height) {
                        return;
                    }
                    offset = row * width;
                    // Each row begins on a byte boundary.
                    reader.byteAlign();
                    break;
                }
            }
        }
    }

    public static int packColor(final int rgb, final int alpha) {
        // alpha is four bits scaled to eight: 15 gives 0xFF and 8 gives 0x88.
        return (alpha * 17 << 24 | (rgb & 0xFFFFFF));
    }
}
