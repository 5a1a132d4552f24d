package unnamed;

import com.sellavo.seqvence.audioprocess.ApiFxChainInfo;

import java.nio.ByteBuffer;

/**
 * Sets the effect chain of the mixer strip at address: its effects, in order, as ApiFxChainInfo
 * packs them.
 */
public final class FxChainEvent extends Mp4Atom {
    public final ApiFxChainInfo chain;

    public FxChainEvent(ApiFxChainInfo chain) {
        this.chain = chain;
    }

    @Override
    public int getTypeId() {
        return 104;
    }

    @Override
    public Object clone() {
        FxChainEvent copy = new FxChainEvent(chain);
        copy.absFramePos = absFramePos;
        copy.timestamp = timestamp;
        copy.ppq = ppq;
        copy.address = address;
        copy.type = type;
        copy.flags = flags;
        return copy;
    }

    @Override
    public void writeTo(ByteBuffer buffer) {
        super.writeTo(buffer);
        chain.pack(buffer);
    }
}
