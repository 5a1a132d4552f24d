package unnamed;

/**
 * An automation lane of a combinator pattern: the destination it automates (module address),
 * the parameter, and its buffer in the project's automation store (-1 while it has none).
 */
public final class ClipRef {
    public final int address;
    public final int param;
    public final int bufferIndex;

    public ClipRef(int address, int param, int bufferIndex) {
        this.address = address;
        this.param = param;
        this.bufferIndex = bufferIndex;
    }
}
