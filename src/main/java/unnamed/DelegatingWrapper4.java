package unnamed;

/** Hands a caller's object on to the parts it builds; kind 11 is the piano roll (PianoRollEditor) for its tool band. */
public final class DelegatingWrapper4 {
    public final Object delegate;
    public final byte kind;

    public DelegatingWrapper4(Object delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
