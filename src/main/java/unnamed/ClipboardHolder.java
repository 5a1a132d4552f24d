package unnamed;

/** What was copied last: a combinator pattern (ClipboardParams) or an editor selection. */
public final class ClipboardHolder {
    public static Object current;

    private ClipboardHolder() {
    }
}
