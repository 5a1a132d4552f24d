package unnamed;

/** A tap on a step of the step sequencer (0..15). */
public interface StepListener {
    void onStepClicked(int step);
}
