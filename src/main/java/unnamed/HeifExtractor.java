/*
 * Extracts a HEIF image that sits inside an outer box stream, using a state machine driven by
 * repeated read calls. It walks top-level boxes, reading each 8- or 16-byte header into scratch
 * and skipping bodies, until it finds the box tested for in read. At that box it records the
 * payload start in sampleOffset and declares one HEIC track. It then hands the payload to an
 * ItemReader, which has to pass a sniff first. Later reads go through a SampleReader bound to that
 * offset.
 */
package unnamed;

import java.io.IOException;

public final class HeifExtractor implements Extractor {
    /**
     * Sixteen bytes cover the 8-byte header plus an optional 8-byte extended size.
     */
    public final ParsableBytes scratch = new ParsableBytes(16);
    /**
     * 0 reads a box header, 1 skips a box body, 2 sniffs the payload, 3 delegates to itemReader,
     * and any other value makes read return -1.
     */
    public byte state;
    public long atomSize;
    public int atomType;
    /**
     * Header bytes consumed for the current box: 0 means none yet, then 8, or 16 with an extended
     * size.
     */
    public int headerSize;
    /**
     * Absolute position where the found box's payload begins, or -1 until that box is reached.
     */
    public long sampleOffset;
    public ExtractorInput input;
    public ItemReader itemReader;
    public ExtractorOutput output;
    public SampleReader sampleReader;

    public HeifExtractor() {
        sampleOffset = -1L;
    }

    @Override
    public final boolean sniff(InputSource input) {
        return ExceptionTransparency.sniffFileType((ExtractorInput)input, true);
    }

    @Override
    public final void init(OutputSink output) {
        this.output = (ExtractorOutput)output;
    }

    /**
     * Position 0 restarts box scanning from scratch and drops any item reader. Other positions are
     * passed on only in state 3; in any other state they are ignored.
     */
    @Override
    public final void seek(long position, long timeUs) {
        if (position == 0L) {
            this.state = 0;
            this.headerSize = 0;
            this.sampleOffset = -1L;
            if (this.itemReader != null) {
                this.itemReader = null;
            }
        } else if (this.state == 3) {
            ItemReader reader = this.itemReader;
            reader.getClass();
            reader.seek(position, timeUs);
        }
    }

    /**
     * Loops through state changes until a state returns a result. States 1 and 2 and the found box
     * use continue, so one call can cross several boxes.
     */
    @Override
    public final int read(InputSource inputSrc, PositionHolder pos) throws IOException {
        while (true) {
            byte currentState = state;
            if (currentState != 0) {
                if (currentState != 1) {
                    if (currentState != 2) {
                        if (currentState != 3) {
                            return -1;
                        }
                        // A new input object means the wrapper must be rebuilt around it, still
                        // anchored at sampleOffset.
                        if (sampleReader == null || inputSrc != this.input) {
                            ExtractorInput current = this.input = (ExtractorInput) inputSrc;
                            long offsetRef = this.sampleOffset;
                            sampleReader = new SampleReader(current, offsetRef);
                        }
                        ItemReader reader = this.itemReader;
                        reader.getClass();
                        int result = reader.read(sampleReader, pos);
                        // On result 1 the item reader has filled pos with a position that is
                        // shifted by sampleOffset. For example, 100 with the payload at 5000
                        // becomes 5100.
                        if (result == 1) {
                            pos.position += this.sampleOffset;
                        }
                        return result;
                    }
                    // Created once and kept until seek to 0 or release.
                    if (this.itemReader == null) {
                        ItemReaderFactory factory = ItemReaderFactories.DEFAULT;
                        this.itemReader = new ItemReader(factory, 8);
                    }
                    long offsetRef = this.sampleOffset;
                    // The reader built here for the sniff is also stored in sampleReader, which
                    // state 3 reuses while the input object stays the same.
                    SampleReader reader = sampleReader = new SampleReader((ExtractorInput) inputSrc, offsetRef);
                    if (this.itemReader.sniff(reader)) {
                        ItemReader itemReader = this.itemReader;
                        long sampleOffset = this.sampleOffset;
                        ExtractorOutput out = this.output;
                        out.getClass();
                        itemReader.init(new SampleReader(sampleOffset, out, (byte) 3));
                        this.state = 3;
                        continue;
                    }
                    // If the payload is not recognised, the extractor ends its tracks with an
                    // unseekable map and stops.
                    ExtractorOutput out = this.output;
                    out.getClass();
                    out.endTracks();
                    this.output.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
                    this.state = 4;
                    continue;
                }
                // atomSize includes the header, so only the rest is skipped. A 24-byte box with an
                // 8-byte header skips 16 bytes.
                int skip = (int) (this.atomSize - this.headerSize);
                ((ExtractorInput) inputSrc).skipFully(skip, false);
                this.headerSize = 0;
                this.state = 0;
                continue;
            }

            ParsableBytes scratch = this.scratch;
            // A header is read only when none is pending. The true flag lets readFully return
            // false at a clean end of input instead of throwing.
            if (this.headerSize == 0) {
                if (!((ExtractorInput) inputSrc).readFully(scratch.data, 0, 8, true)) {
                    ExtractorOutput out = this.output;
                    out.getClass();
                    out.endTracks();
                    this.output.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
                    this.state = 4;
                    return -1;
                }
                this.headerSize = 8;
                scratch.setPosition(0);
                // The first four bytes give the unsigned size and the next four give the type.
                this.atomSize = scratch.readUnsignedInt();
                this.atomType = scratch.readInt();
            }
            long size = this.atomSize;
            // A size of 1 means a 64-bit size follows. The two reads left scratch at position 8,
            // so bytes 8 to 15 are read next and headerSize becomes 16.
            if (size == 1L) {
                ((ExtractorInput) inputSrc).readFully(scratch.data, 8, 8, false);
                this.headerSize += 8;
                size = scratch.readUnsignedLongToLong();
                this.atomSize = size;
            }
            // 'mpvd' box
            if (this.atomType == 1836086884) {
                // The input now sits just past the header. For a box at 1000 with size 5000 and an
                // 8-byte header, position is 1008, the start is 1000 and the payload length is
                // 4992.
                long position = ((ExtractorInput) inputSrc).position;
                this.sampleOffset = position;
                long header = this.headerSize;
                ImageSegment segment = new ImageSegment(0L, position - header, -9223372036854775807L, position, size - header);
                ExtractorOutput out = this.output;
                out.getClass();
                TrackReader track = out.track(1024, 4);
                FormatBuilder fmtbuild = new FormatBuilder();
                fmtbuild.setMimeType("image/heic");
                Geolocation[] geolocAr = {segment};
                fmtbuild.metadata = new SegmentList(geolocAr);
                track.format(new CodecState(fmtbuild));
                // The payload is not skipped, so state 2 can read it.
                this.state = 2;
                continue;
            }
            // Any other box type has its body skipped in state 1.
            this.state = 1;
        }
    }

    @Override
    public final void release() {
        if (this.itemReader != null) {
            this.itemReader = null;
        }
    }

}
