package unnamed;

/** What a step of Simplicity's step sequencer holds: nothing (EmptyStep) or a note (ActiveStep). */
public abstract class StepState {
}
