package synth;

/** The basic page: the oscillator mix, the filter's frequency and resonance, the amp's envelope. */
public class SynthBasicFragment extends SynthKnobsFragment {

    @Override
    protected int[] parameters() {
        return new int[] {0, 6, 7, 8, 15, 16, 17, 18};
    }
}
