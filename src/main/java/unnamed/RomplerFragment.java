package unnamed;

/**
 * The rompler generator (ActivityGeneratorRompler): the sampler generator's screen on a rompler
 * track, whose sounds are the rompler presets of the track's instrument.
 */
public final class RomplerFragment extends ToolbarFragment {
}
