package unnamed;

/** Edit mode is off (and no track is waited for). */
public final class InactiveEditMode implements EditMode {
    public static final InactiveEditMode INSTANCE = new InactiveEditMode();

    private InactiveEditMode() {
    }
}
