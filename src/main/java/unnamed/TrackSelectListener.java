package unnamed;

import com.sellavo.seqvence.editors.fragment_simplicity.FragmentSimplicity;
import com.sellavo.seqvence.editors.fragment_simplicity.TrackSelectorBar;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

/**
 * Kind 8: a track selector item's taps, handed to its bar's listener with the item's index.
 * Kind 2: Simplicity's knob at the index, whose value sets that parameter of the selected track.
 */
public final class TrackSelectListener implements TrackSelectorItemListener, KnobListener {
    public final Object owner;
    public final int index;
    public final byte kind;

    public TrackSelectListener(Object owner, int index, byte kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onTrackSelectClicked() {
        TrackSelectorBarListener listener = ((TrackSelectorBar) owner).listener;
        if (listener != null) {
            listener.onTrackSelected(index);
        }
    }

    @Override
    public void onTrackEnableToggled() {
        TrackSelectorBarListener listener = ((TrackSelectorBar) owner).listener;
        if (listener != null) {
            listener.onTrackEnableToggled(index);
        }
    }

    @Override
    public void onKnobPressed(AbstractKnobView knob) {
    }

    @Override
    public void onKnobLongPressed(ViewKnobClean knob) {
    }

    @Override
    public boolean onKnobValueChanged(AbstractKnobView knob, double value) {
        ((FragmentSimplicity) owner).getViewModel().setKnob(index, value);
        return true;
    }
}
