/*
 * Mp4Atom of type 101 carrying sampler flags plus either raw bytes or an ApiSamplerState2.
 * copyDeep, which clone also uses, builds an independent copy. writeTo appends the base atom's
 * fields, then 32 zero bytes, the three flags as ints, and finally the raw bytes or the packed
 * state.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

import java.nio.ByteBuffer;

public final class SamplerSnapshot
extends Mp4Atom {
    public boolean enabled;
    public boolean looping;
    public boolean reversed;
    public boolean hasRawData;
    public byte[] rawData;
    public ApiSamplerState2 state;

    public SamplerSnapshot() {
        this.looping = false;
        this.reversed = false;
        this.hasRawData = false;
        this.state = new ApiSamplerState2();
    }

    public SamplerSnapshot(Mp4Atom mp4Atom) {
        // Leaves state null and the flags false; copyDeep fills them in straight after.
        super(mp4Atom);
    }

    @Override
    public final Mp4Atom copyDeep() {
        SamplerSnapshot copy = new SamplerSnapshot(this);
        copy.looping = false;
        copy.reversed = false;
        copy.hasRawData = false;
        // A fresh state object, filled by ApiSamplerState2.copy, so the copy shares no state
        // object with the source.
        copy.state = new ApiSamplerState2();
        copy.enabled = this.enabled;
        copy.looping = this.looping;
        copy.reversed = this.reversed;
        copy.hasRawData = this.hasRawData;
        ApiSamplerState2.copy(copy.state, this.state);
        if (this.hasRawData) {
            assert this.rawData != null;
            // rawData is copied only when hasRawData is set; otherwise the copy's rawData stays
            // null.
            copy.rawData = new byte[this.rawData.length];
            System.arraycopy(this.rawData, 0, copy.rawData, 0, this.rawData.length);
        }
        return copy;
    }

    @Override
    public final int getTypeId() {
        return 101;
    }

    @Override
    public final void writeTo(ByteBuffer byteBuffer) {
        super.writeTo(byteBuffer);
        int i = 0;
        while (i < 32) {
            byteBuffer.put((byte) 0);
            ++i;
        }
        int flag = this.enabled ? 1 : 0;
        // Each flag takes four bytes, 1 for true and 0 for false, so the fixed part after the base
        // fields is 32 + 12 = 44 bytes.
        byteBuffer.putInt(flag);
        flag = this.looping ? 1 : 0;
        byteBuffer.putInt(flag);
        flag = this.reversed ? 1 : 0;
        byteBuffer.putInt(flag);
        // Raw data, when present, replaces the packed sampler state.
        if (this.hasRawData) {
            assert this.rawData != null;
            byteBuffer.put(this.rawData);
        } else {
            this.state.pack(byteBuffer);
        }
    }

    @Override
    public final Object clone() {
        return copyDeep();
    }
}
