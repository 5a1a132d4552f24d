package unnamed;

/** Who the performance mixer (MixerView) reports to: the mixer fragment, whose model the faders belong to. */
public interface MixerListener {
}
