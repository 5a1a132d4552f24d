/*
 * Shows knobs for synth parameters 15 to 18, all in one row.
 */
package synth;

/** The amp's envelope. */
public class SynthAmpFragment extends SynthKnobsFragment {

    @Override
    protected int[] parameters() {
        return new int[] {15, 16, 17, 18};
    }
}
