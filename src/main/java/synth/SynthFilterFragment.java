package synth;

/** The filter: frequency, resonance, envelope and its amount, LFO and velocity. */
public class SynthFilterFragment extends SynthKnobsFragment {

    @Override
    protected int[] parameters() {
        return new int[] {6, 7, 8, 9, 10, 11, 12, 13, 14};
    }
}
