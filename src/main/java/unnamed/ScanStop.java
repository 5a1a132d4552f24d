package unnamed;

/** The scan stopped at the first atom past the range; index is where a later scan resumes. */
public final class ScanStop extends ScanResult {
    public final int index;

    public ScanStop(int index) {
        this.index = index;
    }
}
