/*
 * Collapses a PlayerState into a small value of type code, offset and length: ended gives type 3,
 * interrupted 2, empty 0, and any other state gives 1 with its offset and length.
 */
package unnamed;

public final class ConnectionState {

    public final int length;

    public final int offset;

    public final byte type;

    public ConnectionState(int type, int offset, int length) {
        this.type = (byte) type;
        this.offset = offset;
        this.length = length;
    }

    public final boolean isTerminal() {
        return this.type == 3;
    }

    public static ConnectionState fromState(PlayerState state) {
        // The checks run in priority order, so a state both ended and interrupted yields type 3.
        // Only type 1 carries a nonzero offset and length.
        if (state.ended) {
            return new ConnectionState(3, 0, 0);
        }
        if (state.interrupted) {
            return new ConnectionState(2, 0, 0);
        }
        if (state.empty) {
            return new ConnectionState(0, 0, 0);
        }
        final int offset = state.offset;
        final int length = state.length;
        return new ConnectionState(1, offset, length);
    }
}
