/*
 * Maps between byte positions and playback times using a table indexed by whole percent, 0 to 99.
 * Each entry is a byte position scaled to 0 to 256 of dataSize. getTimeUs interpolates between
 * neighbouring entries to turn a position into a time, and getSeekPoints does the reverse. Without
 * a table, seeking only reaches the start of the data.
 */
package unnamed;

public final class XingSeekMap implements TimeSeeker {
    public final long dataOffset;
    public final long durationUs;
    public final long dataSize;
    public final long dataEnd;
    public final int bitrate;
    public final long[] seekTable;
    public final int minOffsetBytes;

    public XingSeekMap(long dataOffset, int minOffsetBytes, long durationUs, int bitrate, long dataSize, long[] seekTable) {
        this.dataOffset = dataOffset;
        this.minOffsetBytes = minOffsetBytes;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // -1 when dataSize is unknown (-1), else the first byte past the data.
        this.dataEnd = dataSize != -1L ? dataOffset + dataSize : -1L;
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getDataEnd() {
        return this.dataEnd;
    }

    @Override
    public final boolean isSeekable() {
        return this.seekTable != null;
    }

    /**
     * Positions no more than minOffsetBytes past dataOffset, or any position without a table, give
     * 0. Example: dataOffset 100, dataSize 1000, durationUs 10,000,000. Position 600 scales to
     * 128. If the floor search lands on 49, with entries 120 and 130, the result is 4,900,000 plus
     * 0.8 of 100,000, which is 4,980,000.
     */
    @Override
    public final long getTimeUs(long position) {
        if (isSeekable()) {
            long offset = position - this.dataOffset;
            if (offset > ((long) this.minOffsetBytes)) {
                long[] table = this.seekTable;
                table.getClass();
                double scaledPosition = (((double) offset) * 256.0d) / ((double) this.dataSize);
                int index = AtomTypes.binarySearchFloor(table, (long) scaledPosition, true);
                long duration = this.durationUs;
                long lowerTimeUs = (((long) index) * duration) / 100;
                long lowerPosition = table[index];
                long nextIndex = index + 1;
                long upperTimeUs = (duration * nextIndex) / 100;
                long upperPosition = index == 99 ? 256 : table[index + 1];
                return lowerTimeUs + Math.round((lowerPosition == upperPosition ? 0.0d : (scaledPosition - lowerPosition) / (upperPosition - lowerPosition)) * (upperTimeUs - lowerTimeUs));
            }
        }
        return 0;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint start = new SeekPoint(0L, this.dataOffset + this.minOffsetBytes);
            return new SeekPoints(start, start);
        }
        // Example with the same table: 4,950,000 of 10,000,000 is 49.5 percent. Halfway from 120
        // to 130 is 125, and 125/256 of 1000 rounds to 488, so the position is 588.
        long clampedTimeUs = Math.max(0L, Math.min(timeUs, this.durationUs));
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        double scaledPosition = 0.0d;
        if (!(percent <= 0.0d)) {
            if (percent >= 100.0d) {
                scaledPosition = 256.0d;
            } else {
                int index = (int) percent;
                long[] table = this.seekTable;
                table.getClass();
                double lower = table[index];
                scaledPosition = ((index == 99 ? 256.0d : table[index + 1]) - lower) * (percent - index) + lower;
            }
        }
        double fraction = scaledPosition / 256.0d;
        // Keeps the target at least minOffsetBytes in and at most dataSize - 1.
        long position = this.dataOffset + Math.max(this.minOffsetBytes, Math.min(Math.round(fraction * this.dataSize), this.dataSize - 1));
        SeekPoint point = new SeekPoint(clampedTimeUs, position);
        return new SeekPoints(point, point);
    }
}
