package unnamed;

/** The scan ran off the end of the list. */
public final class ScanEnd extends ScanResult {
    public static final ScanEnd INSTANCE = new ScanEnd();

    private ScanEnd() {
    }
}
