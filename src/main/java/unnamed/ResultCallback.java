package unnamed;

/**
 * Single-method callback that takes an arbitrary object together with a Sink.
 */
public interface ResultCallback {
    void accept(Object obj, Sink sink);
}
