package unnamed;

/** A step with a note: its name (as "C4") and velocity. */
public final class ActiveStep extends StepState {
    public final String note;
    public final int velocity;

    public ActiveStep(String note, int velocity) {
        this.note = note;
        this.velocity = velocity;
    }
}
