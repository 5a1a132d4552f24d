package unnamed;

/** The track gate's answer when there is nothing to check. */
public final class CheckSkipped {
    public static final CheckSkipped INSTANCE = new CheckSkipped();

    private CheckSkipped() {
    }
}
