package unnamed;

/** A step without a note. */
public final class EmptyStep extends StepState {
    public static final EmptyStep INSTANCE = new EmptyStep();

    private EmptyStep() {
    }
}
