/*
 * Reads one flag byte that may fall in a later data chunk, and emits a sample to the TrackReader
 * when a qualifying unit ends.
 */
package unnamed;

public final class NalUnitTracker {
    /**
     * Set from the scanned flag byte and passed to the sink as the sample flag.
     */
    public boolean isKeyframe;

    public final TrackReader sink;
    public int nalType;
    public long baseTimestamp;
    public long lastTimestamp;
    public boolean pendingKeyframe;
    public boolean searching;
    /**
     * Bytes already consumed from earlier chunks while the flag byte was not yet reached.
     */
    public int nalOffset;

    public NalUnitTracker(TrackReader sink) {
        this.sink = sink;
    }

    public final void scanNalUnit(int offset, byte[] data, int size) {
        if (this.searching) {
            // Position of the byte just after offset, shifted back by the bytes seen in earlier
            // chunks. With offset 10 and nalOffset 0, the byte is data[11]. If size is 11,
            // nalOffset becomes 1, and a next call with offset 0 reads data[0].
            int index = offset + 1 - this.nalOffset;
            if (index < size) {
                // True only when the top two bits are zero: 0x3F gives 0 and so true, 0x40 gives 1
                // and so false.
                this.isKeyframe = (data[index] &
                        0b11000000) >> 6 == 0;
                this.searching = false;
                return;
            }
            this.nalOffset += size - offset;
        }
    }

    public final void onSample(int offset, long timestamp, boolean isKeyframe) {
        boolean timestampSet = false;
        // The timestamp counts as set unless it equals the unset sentinel, and requireTrue is
        // called with that result.
        if (this.baseTimestamp != -9223372036854775807L) {
            timestampSet = true;
        }
        Preconditions2.requireTrue(timestampSet);

        if (this.nalType == 182 && isKeyframe && this.pendingKeyframe) {
            // Duration since the previous recorded timestamp, narrowed to int. The sample is
            // stamped with baseTimestamp, not with the new timestamp.
            final long duration = timestamp - this.lastTimestamp;
            final int keyframe = this.isKeyframe ? 1 : 0;
            final long base = this.baseTimestamp;
            this.sink.writeSample(base, keyframe, (int) duration, offset, null);
        }
        // Units of type 179 leave lastTimestamp alone, so the next duration still counts from the
        // earlier timestamp.
        if (this.nalType != 179) {
            this.lastTimestamp = timestamp;
        }
    }
}
