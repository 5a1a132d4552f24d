package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.Iterator;
import java.util.List;

/**
 * Five knobs, each tied to one mixer parameter index, feed the learn view model when pressed or
 * turned.
 */
public final class MixerKnobsFragment extends MixerStripMidiLearnBase {
    public KnobGroup binding;
    public final bw viewModel;

    public MixerKnobsFragment() {
        CompletionCallback ownerProducer = new CompletionCallback(this, (byte) 14);
        DelegateSupplier ownerSupplier = new DelegateSupplier(ownerProducer, (byte) 10);
        ks1 owner = vz.u(rs1.NONE, ownerSupplier);
        ov viewModelClass = kl2.a(KnobLearnViewModel.class);
        ViewModelFactoryLambda storeProducer = new ViewModelFactoryLambda(owner, (byte) 12);
        ViewModelFactoryLambda extrasProducer = new ViewModelFactoryLambda(owner, (byte) 13);
        ArgsFactory factoryProducer = new ArgsFactory(this, owner, (byte) 20);
        viewModel = new bw(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onKnobPressed(final AbstractKnobView knob) {
        handleKnobEvent(knob);
    }

    public final int getMixerPinIndex() {
        return y0().getInt("mixerPinIndex");
    }

    /**
     * fifthKnob maps to 0 and firstKnob to fourthKnob map to 1 to 4. Any other knob returns here,
     * so the final label fallback below is never reached.
     */
    public final void handleKnobEvent(final AbstractKnobView knob) {
        final int paramIndex;
        final int knobId = knob.getId();
        var binding = this.binding;
        if (knobId == binding.fifthKnob.getId()) {
            paramIndex = 0;
        } else {
            KnobGroup binding1 = this.binding;
            if (knobId == binding1.firstKnob.getId()) {
                paramIndex = 1;
            } else {
                KnobGroup binding2 = this.binding;
                if (knobId == binding2.secondKnob.getId()) {
                    paramIndex = 2;
                } else {
                    KnobGroup binding3 = this.binding;
                    if (knobId == binding3.thirdKnob.getId()) {
                        paramIndex = 3;
                    } else {
                        KnobGroup binding4 = this.binding;
                        if (knobId == binding4.fourthKnob.getId()) {
                            paramIndex = 4;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
        final int clickedId = knob.getId();
        var binding5 = this.binding;
        final String targetLabel;
        if (clickedId == binding5.fifthKnob.getId()) {
            targetLabel = V(2131886503);
        } else {
            KnobGroup binding1 = this.binding;
            if (clickedId == binding1.firstKnob.getId()) {
                targetLabel = V(2131886499);
            } else {
                KnobGroup binding2 = this.binding;
                if (clickedId == binding2.secondKnob.getId()) {
                    targetLabel = V(2131886500);
                } else {
                    KnobGroup binding3 = this.binding;
                    if (clickedId == binding3.thirdKnob.getId()) {
                        targetLabel = V(2131886501);
                    } else {
                        KnobGroup binding4 = this.binding;
                        if (clickedId == binding4.fourthKnob.getId()) {
                            targetLabel = V(2131886502);
                        } else {
                            targetLabel = V(2131886498);
                        }
                    }
                }
            }
        }
        // A null list is treated as empty. With no entry for paramIndex, isLearning is false.
        final List<TrackedItem> trackedList = (List) getViewModel().trackedItems.d();
        final List<TrackedItem> activeTracks = trackedList != null ? trackedList : (List) rm0.s;
        final Iterator<TrackedItem> trackedIt = activeTracks.iterator();
        final TrackedItem matchedTrack;
        while (true) {
            if (!trackedIt.hasNext()) {
                matchedTrack = null;
                break;
            }
            TrackedItem candidate = (TrackedItem) trackedIt.next();
            if (candidate.paramIndex == paramIndex) {
                matchedTrack = candidate;
                break;
            }
        }
        final boolean isLearning = matchedTrack != null ? matchedTrack.isLearned : false;
        final KnobLearnViewModel vm = (KnobLearnViewModel) this.viewModel.getValue();
        vm.onParameterSelected(getViewModel().targetId, paramIndex, -1, targetLabel, isLearning);
    }

    @Override
    public final View j0(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // All five knob views are required. viewId tracks the last lookup, so the error names the
        // first missing view.
        View rootView = inflater.inflate(2131492979, container, false);
        int viewId = 2131296892;
        ViewKnobClean firstKnobView = (ViewKnobClean) ep.f(rootView, 2131296892);
        if (firstKnobView != null) {
            viewId = 2131296898;
            ViewKnobClean secondKnobView = (ViewKnobClean) ep.f(rootView, 2131296898);
            if (secondKnobView != null) {
                viewId = 2131296899;
                ViewKnobClean thirdKnobView = (ViewKnobClean) ep.f(rootView, 2131296899);
                if (thirdKnobView != null) {
                    viewId = 2131296900;
                    ViewKnobClean fourthKnobView = (ViewKnobClean) ep.f(rootView, 2131296900);
                    if (fourthKnobView != null) {
                        viewId = 2131296914;
                        ViewKnobClean fifthKnobView = (ViewKnobClean) ep.f(rootView, 2131296914);
                        if (fifthKnobView != null) {
                            LinearLayout layout = (LinearLayout) rootView;
                            binding = new KnobGroup(layout, firstKnobView, secondKnobView, thirdKnobView, fourthKnobView, fifthKnobView, (byte) 3);
                            return layout;
                        }
                    }
                }
            }
        }
        String missingResName = rootView.getResources().getResourceName(viewId);
        Errors.raise("Missing required view with ID: ".concat(missingResName));
        return null;
    }

    @Override
    public final void l0() {
        super.l0();
        // binding is only valid between j0 and l0.
        binding = null;
    }

    @Override
    public final boolean onKnobValueChanged(final AbstractKnobView knob, final double normalizedValue) {
        // Forwards to the base class, then reports the change as handled.
        super.onKnobValueChanged(knob, normalizedValue);
        handleKnobEvent(knob);
        return true;
    }

    @Override
    public final void t0(final View view, final Bundle savedInstanceState) {
        bindViews(new KnobGroup(this));
        setupMixerStrip(y0().getInt("moduleId"), getMixerPinIndex());
        applyMainColor(y0().getInt("colorIndex"));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnMode.e(Y(), new ObserverAdapter(new KnobStateCallback(this, (byte) 0), (byte) 24));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnTarget.e(Y(), new ObserverAdapter(new KnobStateCallback(this, (byte) 1), (byte) 24));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnValue.e(Y(), new ObserverAdapter(new KnobStateCallback(this, (byte) 2), (byte) 24));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnMapping.e(Y(), new ObserverAdapter(new KnobStateCallback(this, (byte) 3), (byte) 24));
    }
}
