/*
 * Holds mutable read and write offsets, closed and end flags over a TrackSource, plus two buffers:
 * one built with SerialKind.DEFAULT_CAPACITY and one built with 4.
 */
package unnamed;

public final class ByteSourceState extends TrackReader {

  public int writeOffset;

  public boolean closed;

  public boolean eof;

  public int readOffset;

  public final ByteBuf primaryBuffer;

  public final ByteBuf secondaryBuffer;

  public ByteSourceState(TrackSource source) {
    super(source);
    this.primaryBuffer = new ByteBuf(SerialKind.DEFAULT_CAPACITY);
    this.secondaryBuffer = new ByteBuf(4);
  }
}
