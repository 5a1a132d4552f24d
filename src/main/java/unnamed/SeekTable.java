/*
 * Builds a seek index for a track format whose codec is 1 or 2. The constructor builds a header
 * from the codec and the vendor's two decimal digits, computes durationUnits, and allocates
 * 512-entry timestamp and offset arrays. findSegment converts a target time into a frame index by
 * dividing by durationUnits / sampleRate. It then uses a binary search over the stored timestamps
 * to return the bracketing seek points. pointAt converts a stored entry back into a time and
 * offset pair.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekTable {
    public final long durationUnits;
    public final int encodedHeader;
    public final TrackReader reader;

    public int maxBlockSize;
    public int minBlockSize;
    public int sampleRate;

    public int[] timestamps;
    public int minFrameSize;
    public long[] offsets;
    public long lastOffset;
    public final int header;
    public int count;
    public final TrackFormat format;
    public int maxFrameSize;

    public SeekTable(int vendor, TrackFormat format, TrackReader reader) {
        int sr = format.length;
        this.format = format;

        int type = format.getCodec();
        boolean valid = true;
        if (type != 1 && type != 2) valid = false;
        // Any codec other than 1 or 2 fails this state check before any field is set.
        Preconditions2.checkState(valid);

        int procIndex = type == 2 ? 2 : 1;
        // Packs the vendor's units digit as an ASCII character into the high byte and its tens
        // digit into the low byte. For example, vendor 12 gives (50 << 8) | 49 = 12849.
        int lowerTwo = ((vendor % 10 + 48) << 8) | (vendor / 10 + 48);
        int typeBits = type == 2 ? 1667497984 : 1651965952;

        this.header = typeBits | lowerTwo;

        this.durationUnits = VersionInfo.computeDuration(
                sr,
                format.numerator * 1000000L,
                format.denominator,
                RoundingMode.DOWN
        );
        this.reader = reader;
        boolean needsEnc = procIndex == 2;
        // Only codec 2 gets an encoded header; codec 1 stores -1.
        int encValue = !needsEnc ? -1 : ((25188 << 16) | lowerTwo);
        this.encodedHeader = encValue;

        this.lastOffset = -1;

        this.offsets = new long[512];
        this.timestamps = new int[512];

        this.sampleRate = sr;
    }
    public final Segment findSegment(long targetTime) {
        // With no entries recorded, both ends of the segment are the same point at time 0 with
        // lastOffset, which is -1 until it is set.
        if (this.count == 0) {
            long l = lastOffset;
            SeekPoint point = new SeekPoint(0L, l);
            return new Segment(point, point);
        }
        // If durationUnits is smaller than sampleRate, unit is 0 and the division below throws
        // ArithmeticException. For example, durationUnits 20000 and sampleRate 1000 give unit 20,
        // so a target time of 130 maps to frame 6.
        long unit = durationUnits / (long) sampleRate;
        int frameIndex = (int) (targetTime / unit);
        int found = VersionInfo.binarySearch(timestamps, frameIndex, true, true);

        if (timestamps[found] == frameIndex) {
            SeekPoint exact = pointAt(found);
            return new Segment(exact, exact);
        } else {
            SeekPoint prev = pointAt(found);
            // This bound is checked against the array capacity of 512, not against count.
            if (found + 1 < offsets.length) {
                SeekPoint next = pointAt(found + 1);
                return new Segment(prev, next);
            } else {
                return new Segment(prev, prev);
            }
        }
    }
    public final SeekPoint pointAt(int index) {
        // Scales the stored frame index back by the same unit, so frame 6 with unit 20 becomes
        // time 120.
        long timeUs = (durationUnits / (long) sampleRate) * (long) timestamps[index];
        long offset = offsets[index];
        return new SeekPoint(timeUs, offset);
    }

}
