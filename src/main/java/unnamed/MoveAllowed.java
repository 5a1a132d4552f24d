package unnamed;

/** The pattern move gate's answer: the pattern may be moved. */
public final class MoveAllowed {
    public static final MoveAllowed INSTANCE = new MoveAllowed();

    private MoveAllowed() {
    }
}
