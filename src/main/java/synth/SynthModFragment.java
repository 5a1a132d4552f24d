package synth;

/** The modulation: the LFO, vibrato and the filter's LFO level. */
public class SynthModFragment extends SynthKnobsFragment {

    @Override
    protected int[] parameters() {
        return new int[] {19, 20, 9};
    }
}
