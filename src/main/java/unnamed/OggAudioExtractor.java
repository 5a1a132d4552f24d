/*
 * Reads the header packets at the start of an Ogg audio stream. The first packet becomes the track
 * format, a later type-3 packet becomes the comment header and a seeker, and a packet whose first
 * byte is 0xFF ends header reading.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class OggAudioExtractor extends BaseOggReader {
    public OggHeader header;
    public PageSeeker seeker;

    @Override // unnamed.BaseOggReader
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            this.header = null;
            this.seeker = null;
        }
    }

    @Override // unnamed.BaseOggReader
    public final boolean readPacket(ExtractorInput scratch, long position, RenderFactory setupData) {
        byte[] data = scratch.data;
        OggHeader header = this.header;
        // With no header stored yet, this packet is the first; the bytes from index 9 up to the
        // buffer limit are parsed into the format, which is then tagged audio/ogg.
        if (header == null) {
            OggHeader oggHeader = new OggHeader(data, 17);
            this.header = oggHeader;
            TrackFormat parsedFormat = oggHeader.parse(Arrays.copyOfRange(data, 9, scratch.limit), null);
            FormatBuilder formatBuilder = new FormatBuilder(parsedFormat);
            formatBuilder.setMimeType("audio/ogg");
            setupData.format = new TrackFormat(formatBuilder);
            return true;
        } else if ((data[0] & Byte.MAX_VALUE) == 3) {
            ReviewFlow readCommentHeader = PacketReader.readCommentHeader(scratch);
            OggHeader oggHeader3 = new OggHeader(header.data, header.channels, header.sampleRate, header.maxBitrate, header.nominalBitrate, header.minBitrate, header.blockSize0, header.blockSize1, readCommentHeader, header.setup);
            this.header = oggHeader3;
            PageSeeker pageSeeker = new PageSeeker();
            pageSeeker.header = oggHeader3;
            pageSeeker.commentHeader = readCommentHeader;
            // A value of -1 marks start and end as unknown until the 0xFF packet sets start.
            pageSeeker.start = -1L;
            pageSeeker.end = -1L;
            this.seeker = pageSeeker;
            return true;
        } else if (data[0] == -1) {
            PageSeeker pageSeeker2 = this.seeker;
            if (pageSeeker2 != null) {
                pageSeeker2.start = position;
                setupData.seekMap = pageSeeker2;
            }
            Objects.requireNonNull((TrackFormat) setupData.format);
            return false;
        } else {
            return true;
        }
    }
}
