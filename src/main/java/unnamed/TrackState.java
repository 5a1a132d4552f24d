/*
 * Mutable per-stream state for a NoteEventDecoder sink: current and start offsets and times, type
 * and key flags, and two SparseArrays keyed by int. Every field starts as zero, false or an empty
 * array.
 */
package unnamed;

import android.util.SparseArray;

public final class TrackState {
    public int currentType;
    public long currentOffset;
    public long currentTime;
    public long startOffset;
    public long startTime;
    public boolean hasStart;
    public boolean isKey;
    public final NoteEventDecoder sink;
    public final SparseArray pendingByTrack;
    public final SparseArray trackByKey;
    public boolean isPrepared;

    public TrackState(NoteEventDecoder sink) {
        this.sink = sink;
        this.pendingByTrack = new SparseArray<>();
        this.trackByKey = new SparseArray<>();
        new ByteWindow(0, new byte[128], 0);
        this.isPrepared = false;
    }
}
