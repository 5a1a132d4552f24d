package unnamed;

import com.sellavo.seqvence.editors.fragment_track_control.FxChainAction;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

/**
 * A knob of an effect's row: a turn sets the effect's parameter, a tap in select mode learns a CC
 * for it, a long press in select mode unmaps its CC.
 */
public final class KnobChangeListener implements KnobListener {
    public final KnobItemHolder holder;
    public final int effectId;
    public final int knobIndex;
    public final KnobParam param;
    public final boolean selectMode;
    public final ViewKnobClean knob;

    public KnobChangeListener(KnobItemHolder holder, int effectId, int knobIndex, KnobParam param, boolean selectMode, ViewKnobClean knob) {
        this.holder = holder;
        this.effectId = effectId;
        this.knobIndex = knobIndex;
        this.param = param;
        this.selectMode = selectMode;
        this.knob = knob;
    }

    @Override
    public void onKnobPressed(AbstractKnobView knob) {
    }

    @Override
    public void onKnobTapped(AbstractKnobView knob) {
        if (selectMode) {
            holder.actions.invoke(new FxChainAction(FxChainAction.LEARN_PARAM, effectId, knobIndex, 0.0));
        }
    }

    @Override
    public void onKnobLongPressed(ViewKnobClean knob) {
        if (selectMode) {
            holder.actions.invoke(new FxChainAction(FxChainAction.UNMAP_PARAM, effectId, knobIndex, 0.0));
        }
    }

    @Override
    public boolean onKnobValueChanged(AbstractKnobView knob, double value) {
        holder.actions.invoke(new FxChainAction(FxChainAction.SET_PARAM, effectId, knobIndex, value));
        return true;
    }
}
