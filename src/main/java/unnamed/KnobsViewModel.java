package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The knobs page's model (KnobsFragment): the synth module it edits (selectedParam, -1 for none)
 * and the title the page shows (state: the name of the module's track, which PlaylistRefresher
 * reads).
 */
public final class KnobsViewModel extends ViewModel {
    public int selectedParam = -1;
    public final EventChannel state = new EventChannel();
}
