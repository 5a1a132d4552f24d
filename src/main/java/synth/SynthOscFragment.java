package synth;

/** The oscillators: mix, tuning, glide and octave. */
public class SynthOscFragment extends SynthKnobsFragment {

    @Override
    protected int[] parameters() {
        return new int[] {0, 1, 2, 3, 4, 5, 21, 22, 23};
    }
}
