/*
 * Forwards to a wrapped tick source but reports the owner's length as its position, read again on
 * every call.
 */
package unnamed;

public final class OffsetSource extends ForwardingTickSource {
    public final TrackOwner owner;

    public OffsetSource(TrackOwner owner, TickSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final long getPosition() {
        return owner.length;
    }

}
