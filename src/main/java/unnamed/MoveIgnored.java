package unnamed;

/** The pattern move gate's answer when the drop moves nothing. */
public final class MoveIgnored {
    public static final MoveIgnored INSTANCE = new MoveIgnored();

    private MoveIgnored() {
    }
}
