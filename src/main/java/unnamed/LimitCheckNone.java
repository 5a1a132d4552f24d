package unnamed;

/** The pattern gate's answer when there is nothing to check. */
public final class LimitCheckNone {
    public static final LimitCheckNone INSTANCE = new LimitCheckNone();

    private LimitCheckNone() {
    }
}
