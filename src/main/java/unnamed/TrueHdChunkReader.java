package unnamed;

/** Groups TrueHD samples into chunks of up to 16 samples before committing them to the output. */
public final class TrueHdChunkReader {

  public final byte[] headerBuffer = new byte[10];

  public int chunkSampleBytes;
  public int chunkOffset;
  public int pendingSampleCount;
  public int lastSampleSize;
  public long chunkStartTime;
  public boolean headerParsed;

  public void parseSyncHeader(PeekableInput input) {
    if (headerParsed) {
      return;
    }
    byte[] header = headerBuffer;
    input.peek(0, header, 10);
    input.resetPeek();
    // MLP header check: bytes 4..7 must match known sync pattern.
    if (header[4] != -8 // 0xF8
        || header[5] != 0x72 // 'r'
        || header[6] != 0x6F // 'o'
        || (header[7] & 0xFE) != 0xBA) { // 0xBA or 0xBB
      return;
    }
    headerParsed = true;
  }

  public void queueSample(
      TrackReader output,
      long time,
      int flags,
      int sampleBytes,
      int remaining,
      SampleExtras extrasHolder) {
    Preconditions2.failUnless(
        "TrueHD chunk samples must be contiguous in the sample queue.", lastSampleSize <= sampleBytes + remaining);

    if (headerParsed) {
      int sampleIndex = pendingSampleCount++;
      if (sampleIndex == 0) {
        chunkStartTime = time;
        chunkOffset = flags;
        chunkSampleBytes = 0;
      }
      chunkSampleBytes += sampleBytes;
      lastSampleSize = remaining;
      if (pendingSampleCount >= 16) {
        flushChunk(output, extrasHolder);
      }
    }
  }

  /** Flushes the pending samples to the output, if there are any pending samples. */
  public void flushChunk(TrackReader output, SampleExtras extrasHolder) {
    if (pendingSampleCount > 0) {
      output.commitSample(
          chunkStartTime,
          chunkOffset,
          chunkSampleBytes,
          lastSampleSize,
          extrasHolder);
      pendingSampleCount = 0;
    }
  }
}
