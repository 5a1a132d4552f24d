/*
 * Always returns the same fixed type id and never reads the stored CodecState.
 */
package unnamed;

public final class TypeIdProvider implements TypeIdSource {
    public final CodecState codecState;

    public TypeIdProvider(CodecState codecState) {
        this.codecState = codecState;
    }

    @Override
    public final int typeId() {
        return 1718776947;
    }
}
