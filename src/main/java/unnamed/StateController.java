package unnamed;

/** Built by GrooveboxController with kind 0; no caller reads it yet. */
public final class StateController {
    public final byte kind;

    public StateController(byte kind) {
        this.kind = kind;
    }
}
