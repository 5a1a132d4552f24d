/*
 * Parses a 32-bit MPEG audio frame header into the public fields and rejects reserved or invalid
 * bit patterns. parseHeader returns false before touching any field when a check fails. On success
 * it overwrites every field, so one instance can be reused frame after frame.
 */
package unnamed;

public final class FrameHeader {
    public int sampleRate;
    public int frameSize;
    public String modeName;
    public byte channelCount;
    public int bitrate;
    public int samplesPerFrame;
    public int version;

    public final boolean parseHeader(int header) {
        // The top 11 bits must all be set: -2097152 is 0xFFE00000, the frame sync mask.
        if ((header & -2097152) != -2097152)  return false;
        int versionBits  = (header >>> 19) & 0x3;
        // Version bits 1 and layer bits 0 are reserved values and are rejected.
        if (versionBits  == 1)  return false;
        int layerBits = (header >>> 17) & 0x3;
        if (layerBits == 0)  return false;
        int bitrateIndex   = (header >>> 12) & 0xF;
        // Rejecting 0 and 15 keeps bitrateIndex-1 in 0..13 for every table lookup below.
        if (bitrateIndex == 0 || bitrateIndex == 15)  return false;
        int sampleRateIndex = (header >>> 10) & 0x3;
        if (sampleRateIndex == 3)  return false;
        int channelBits = (header >>> 6) & 0x3;

        this.version    = versionBits;
        // Layer bits 3, 2 and 1 map to MODE_NAMES indices 0, 1 and 2.
        this.modeName = FrameTables.MODE_NAMES[3 - layerBits];
        int sampleRate= FrameTables.SAMPLE_RATE_TABLE[sampleRateIndex];
        this.sampleRate = sampleRate;
        // Version 3 keeps the table rate, version 2 halves it and version 0 quarters it; for
        // example, a table rate of 44100 becomes 22050 or 11025.
        if (versionBits  == 2) {
             sampleRate /= 2;
            this.sampleRate = sampleRate;
        } else if (versionBits  == 0) {
             sampleRate /= 4;
            this.sampleRate = sampleRate;
        }
        int padding    = (header >>> 9) & 0x1;

        // 384 for layer bits 3 and 1152 for layer bits 2. For layer bits 1 it is 1152 only under
        // version 3, otherwise 576.
        this.samplesPerFrame = layerBits == 3 ? 384 : layerBits == 2 ? 1152 : versionBits == 3 ? 1152 : 576;
        int bytesPerUnit = layerBits == 3 ? 4 : 1;
        int slotSize     = layerBits == 3 ? 12 : (versionBits == 3 || layerBits == 2) ? 144 : 72;
        if (layerBits == 3) {
            // Layer I
             int bitrateKbps = (versionBits  == 3) ? FrameTables.LAYER1_MPEG1_SIZES[bitrateIndex-1] : FrameTables.LAYER1_LOWER_SIZES[bitrateIndex-1];
            this.bitrate = bitrateKbps;
             int slots = (slotSize * bitrateKbps) / sampleRate;
            this.frameSize = bytesPerUnit * (slots + padding);
        } else {
            // Layers II and III
            if (versionBits  == 3) {
                 int ladderKbps = (layerBits  == 2) ? FrameTables.LAYER2_MPEG1_SIZES[bitrateIndex-1] : FrameTables.LAYER3_MPEG1_SIZES[bitrateIndex-1];
                this.bitrate = ladderKbps;
                 // Integer division truncates. For example, slotSize 144, a looked-up 128000,
                 // sampleRate 44100 and padding 1 give 417 + 1 = 418.
                 int totalBytes = (slotSize * ladderKbps) / sampleRate;
                this.frameSize = bytesPerUnit * (totalBytes + padding);
            } else {
                 int bitrateKbps = FrameTables.BITRATE_TABLE[bitrateIndex-1];
                this.bitrate = bitrateKbps;
                 int totalBytes = (slotSize * bitrateKbps) / sampleRate;
                this.frameSize = bytesPerUnit * (totalBytes + padding);
            }
        }
        // Channel bits 3 give one channel. The other three values all give two.
        this.channelCount = (channelBits  == 3) ? (byte) 1 : 2;

        return true;
    }
}
