/*
 * Steps through two bu5 tables in parallel. sampleSizeTable supplies the sample count and one
 * offset per sample, and chunkTable supplies run entries, so each advance() exposes the next
 * sampleOffset and, at each run start, a new chunkSampleCount.
 */
package unnamed;

public final class SampleTableIterator {
    public final bu5 chunkTable;
    public final boolean useLongOffsets;
    public final bu5 sampleSizeTable;
    public final int sampleCount;
    public int chunkSampleCount;
    public long sampleOffset;
    public int sampleIndex;
    public int chunksLeft;
    public int nextChunkBoundary;

    public SampleTableIterator(bu5 chunkTable, bu5 sampleSizeTable, boolean useLongOffsets) {
        this.chunkTable = chunkTable;
        this.sampleSizeTable = sampleSizeTable;
        this.useLongOffsets = useLongOffsets;
        sampleSizeTable.D(12);
        this.sampleCount = sampleSizeTable.h();
        chunkTable.D(12);
        this.chunksLeft = chunkTable.h();
        x45.s("first_chunk must be 1", chunkTable.b() == 1);
        // Starts before the first sample; nextChunkBoundary is still 0, so the first advance()
        // reads the first run entry.
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        if (++this.sampleIndex == this.sampleCount) {
            return false;
        }
        boolean longOffsets = this.useLongOffsets;
        bu5 table = this.sampleSizeTable;
        this.sampleOffset = longOffsets ? table.j() : table.N();
        if (this.sampleIndex == this.nextChunkBoundary) {
            table = this.chunkTable;
            this.chunkSampleCount = table.h();
            table.E(4);
            // Subtracting one turns the next entry's 1-based start into a 0-based index, so a
            // start of 5 gives boundary 4. After the last entry the boundary is -1, which never
            // matches.
            this.nextChunkBoundary = --this.chunksLeft > 0 ? table.h() + -1 : -1;
        }
        return true;
    }
}
