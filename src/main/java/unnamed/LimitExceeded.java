package unnamed;

/** The pattern gate's answer: the free version's limit would be passed. */
public final class LimitExceeded {
    public final PatternLimit limit;

    public LimitExceeded(PatternLimit limit) {
        this.limit = limit;
    }
}
