package unnamed;

/** The sample gate's answer: the sample may be loaded. */
public final class Unlocked extends SampleAccessResult {
    public static final Unlocked INSTANCE = new Unlocked();

    private Unlocked() {
    }
}
