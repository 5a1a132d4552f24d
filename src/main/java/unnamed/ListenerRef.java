package unnamed;

/**
 * The owner a MidiConnector tells of device changes (the SamplerLoader).
 */
public final class ListenerRef {
    public final Object owner;

    public ListenerRef(Object owner) {
        this.owner = owner;
    }
}
