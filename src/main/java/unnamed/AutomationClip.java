package unnamed;

/** A copied automation clip: the lane it belongs to and its buffer's bytes. */
public final class AutomationClip {
    public final PatternNote target;
    public final byte[] data;

    public AutomationClip(PatternNote target, byte[] data) {
        this.target = target;
        this.data = data;
    }
}
