/*
 * Sends one FxChainAction through the row holder's actions callback on each click, naming the
 * effect by its group index; kind picks the action.
 */
package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.fragment_track_control.FxChainAction;

/** The buttons of an effect's row: kind 0 its header (collapse), 1 its colour dot (on/off), 2 remove. */
public final class KnobItemClickListener implements View.OnClickListener {
    public final KnobItemHolder holder;
    public final FxGroup group;
    public final byte kind;

    public KnobItemClickListener(KnobItemHolder holder, FxGroup group, byte kind) {
        this.holder = holder;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 gives REMOVE; the action carries knob index 0 and value 0.0.
        int action = kind == 0 ? FxChainAction.TOGGLE_COLLAPSED : kind == 1 ? FxChainAction.TOGGLE_ENABLED : FxChainAction.REMOVE;
        holder.actions.invoke(new FxChainAction(action, group.index, 0, 0.0));
    }
}
