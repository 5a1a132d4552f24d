package unnamed;

/** The pattern gate's answer: the pattern may be added. */
public final class LimitCheckPassed {
    public static final LimitCheckPassed INSTANCE = new LimitCheckPassed();

    private LimitCheckPassed() {
    }
}
