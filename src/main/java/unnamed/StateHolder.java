/*
 * Wraps a PlayerState in a TaggedObject built with tag 15.
 */
package unnamed;

public final class StateHolder extends TaggedObject {
    public final PlayerState uiState;

    public StateHolder(
        PlayerState uiState
    ) {
        super((byte) 15);
        this.uiState = uiState;
    }
}
