package unnamed;

import android.view.View;

import com.sellavo.seqvence.audioprocess.ApiParams;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * KnobMappingFragment's observers: kind 0 the parameters that have a lane (their knobs show it), 1
 * the engine's values (the knobs take them, not within 300 ms of the user's own turn), 2 the
 * editor's instrument module (the page's module), 3 the track's colour, 4 the knob taps' mode (as
 * the mixer strip's: automation badges each knob ADD or REMOVE, MIDI learn its CC or SELECT), 5 a
 * learnt CC (the learn ends).
 */
public final class ObserverCallback implements Function1 {
    public final KnobMappingFragment fragment;
    public final byte kind;

    public ObserverCallback(KnobMappingFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        View root = fragment.getView();
        if (root == null || fragment.paramMappings == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                for (Object item : fragment.paramMappings) {
                    AbstractKnobView knob = root.findViewById(((ParamMapping) item).viewId);
                    if (knob != null) {
                        knob.setAutomated(((List) value).contains(((ParamMapping) item).index));
                    }
                }
                if (fragment.learnMode == MidiMode.AUTOMATION) {
                    showBadges(root);
                }
                break;
            case 1:
                if (System.currentTimeMillis() > fragment.lastInteractionTime + 300) {
                    fragment.updateKnobValues((ApiParams) value);
                }
                break;
            case 2:
                fragment.getSynthViewModel().setModule((Integer) value);
                fragment.onParamDeselected((Integer) value);
                break;
            case 3:
                fragment.onParamSelected(GrooveboxController.get().trackPalette.getAttrAt((Integer) value));
                break;
            case 4:
                fragment.resetLearnState();
                fragment.learnMode = (MidiMode) value;
                showBadges(root);
                break;
            default:
                fragment.resetLearnState();
        }
        return Unit.INSTANCE;
    }

    private void showBadges(View root) {
        SynthViewModel viewModel = fragment.getSynthViewModel();
        List active = (List) viewModel.activeParams.getValue();
        for (Object item : fragment.paramMappings) {
            ParamMapping mapping = (ParamMapping) item;
            AbstractKnobView knob = root.findViewById(mapping.viewId);
            if (knob == null) {
                continue;
            }
            if (fragment.learnMode == MidiMode.AUTOMATION) {
                knob.setBadgeText(active != null && active.contains(mapping.index) ? "REMOVE" : "ADD");
            } else if (fragment.learnMode == MidiMode.MIDI_LEARN) {
                ParamValue cc = viewModel.synthStore.findParamValue(viewModel.slotIndex, mapping.index);
                knob.setBadgeText(cc != null ? HashUtils2.concat(cc.ccNumber, "CC ") : "SELECT");
            }
        }
    }
}
