package unnamed;

/**
 * A combinator change queued on the EventRegistry while the transport runs. Playback applies the
 * queued events on the next quantized tick. key is the id the registry finds it by; position is the
 * playback step at which it was queued.
 */
public class TrackEvent {
    public int key;
    public int position;
}
