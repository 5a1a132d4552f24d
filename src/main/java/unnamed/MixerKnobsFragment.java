/*
 * Shows five knobs for one mixer strip and sends knob presses and value changes to a learn view
 * model. onCreateView inflates the layout and builds the binding, onViewCreated sets up the strip
 * from the fragment arguments and observes four learn LiveData, and onDestroyView drops the
 * binding. handleKnobEvent maps a knob to a parameter index and a label, checks whether the
 * matching tracked parameter is finished, and calls onParameterSelected. The binding exists only
 * between onCreateView and onDestroyView, so knob events must arrive within that span.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class MixerKnobsFragment extends MixerStripMidiLearnBase {
    /**
     * Set in onCreateView and nulled in onDestroyView; handleKnobEvent reads it without a null
     * check.
     */
    public KnobGroup binding;
    /**
     * Creates the KnobLearnViewModel on the first getValue(), not at construction.
     */
    public final ViewModelLazy viewModel;

    public MixerKnobsFragment() {
        Initializer ownerProducer = new Initializer(this, (byte) 29);
        Initializer ownerSupplier = new Initializer(ownerProducer, (byte) 27);
        // The owner is resolved lazily with LazyThreadSafetyMode.NONE, which has no
        // synchronization and is meant for access from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass viewModelClass = JvmClassMappingKt.getKotlinClass(KnobLearnViewModel.class);
        ViewModelFactoryLambda storeProducer = new ViewModelFactoryLambda(owner, (byte) 12);
        ViewModelFactoryLambda extrasProducer = new ViewModelFactoryLambda(owner, (byte) 13);
        ArgsFactory factoryProducer = new ArgsFactory(this, owner, (byte) 20);
        // The store and extras producers share the same lazy owner, so the view model is scoped to
        // that one owner.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onKnobPressed(final AbstractKnobView knob) {
        // A press is handled like a value change, but without the base call.
        handleKnobEvent(knob);
    }

    public final int getMixerPinIndex() {
        // Bundle.getInt returns 0 when the key is absent, and requireArguments throws if the
        // fragment has no arguments.
        return requireArguments().getInt("mixerPinIndex");
    }

    public final void handleKnobEvent(final AbstractKnobView knob) {
        final int paramIndex;
        final int knobId = knob.getId();
        var binding = this.binding;
        // Index order is not layout order: the fifth knob maps to 0 and the first to fourth knobs
        // map to 1 to 4. Any other view returns without effect.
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
        // Labels follow the same knob order as the indices above.
        if (clickedId == binding5.fifthKnob.getId()) {
            targetLabel = getString(2131886503);
        } else {
            KnobGroup binding1 = this.binding;
            if (clickedId == binding1.firstKnob.getId()) {
                targetLabel = getString(2131886499);
            } else {
                KnobGroup binding2 = this.binding;
                if (clickedId == binding2.secondKnob.getId()) {
                    targetLabel = getString(2131886500);
                } else {
                    KnobGroup binding3 = this.binding;
                    if (clickedId == binding3.thirdKnob.getId()) {
                        targetLabel = getString(2131886501);
                    } else {
                        KnobGroup binding4 = this.binding;
                        if (clickedId == binding4.fourthKnob.getId()) {
                            targetLabel = getString(2131886502);
                        } else {
                            targetLabel = getString(2131886498);
                        }
                    }
                }
            }
        }
        // Finds the first tracked parameter whose flags equal the index; a null list counts as
        // empty, and no match gives isLearning false.
        final List<TrackedItem> trackedList = (List) getViewModel().paramsSignal.getValue();
        final List<TrackedItem> activeTracks = trackedList != null ? trackedList : (List) Collections.emptyList();
        final Iterator<TrackedItem> trackedIt = activeTracks.iterator();
        final TrackedItem matchedTrack;
        while (true) {
            if (!trackedIt.hasNext()) {
                matchedTrack = null;
                break;
            }
            TrackedItem candidate = trackedIt.next();
            if (candidate.flags == paramIndex) {
                matchedTrack = candidate;
                break;
            }
        }
        final boolean isLearning = matchedTrack != null ? matchedTrack.finished : false;
        final KnobLearnViewModel vm = (KnobLearnViewModel) this.viewModel.getValue();
        // The chain handle comes from the inherited getViewModel(), not from the lazy
        // KnobLearnViewModel that receives the call.
        vm.onParameterSelected(getViewModel().chainHandle, paramIndex, -1, targetLabel, isLearning);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131492979, container, false);
        // viewId tracks the knob being looked up, so on failure the message names the first
        // missing view.
        int viewId = 2131296892;
        ViewKnobClean firstKnobView = (ViewKnobClean) ViewBindings.findChildViewById(rootView, 2131296892);
        if (firstKnobView != null) {
            viewId = 2131296898;
            ViewKnobClean secondKnobView = (ViewKnobClean) ViewBindings.findChildViewById(rootView, 2131296898);
            if (secondKnobView != null) {
                viewId = 2131296899;
                ViewKnobClean thirdKnobView = (ViewKnobClean) ViewBindings.findChildViewById(rootView, 2131296899);
                if (thirdKnobView != null) {
                    viewId = 2131296900;
                    ViewKnobClean fourthKnobView = (ViewKnobClean) ViewBindings.findChildViewById(rootView, 2131296900);
                    if (fourthKnobView != null) {
                        viewId = 2131296914;
                        ViewKnobClean fifthKnobView = (ViewKnobClean) ViewBindings.findChildViewById(rootView, 2131296914);
                        if (fifthKnobView != null) {
                            // The root is cast to LinearLayout, and the binding is built only once
                            // all five knobs are found.
                            LinearLayout layout = (LinearLayout) rootView;
                            binding = new KnobGroup(layout, firstKnobView, secondKnobView, thirdKnobView, fourthKnobView, fifthKnobView, (byte) 3);
                            return layout;
                        }
                    }
                }
            }
        }
        // The missing view is reported through TaggedDispatcher, and the null return comes after
        // that report.
        String missingResName = rootView.getResources().getResourceName(viewId);
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(missingResName));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; binding stays null until the next onCreateView.
        binding = null;
    }

    @Override
    public final boolean onKnobValueChanged(final AbstractKnobView knob, final double normalizedValue) {
        // The base handling runs first, then the learn target is updated from the same knob.
        super.onKnobValueChanged(knob, normalizedValue);
        handleKnobEvent(knob);
        return true;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Setup needs the moduleId and colorIndex arguments as well as mixerPinIndex, each read
        // with getInt's default of 0 when absent.
        bindViews(new KnobGroup(this));
        setupMixerStrip(requireArguments().getInt("moduleId"), getMixerPinIndex());
        // The four observers below use the view lifecycle owner, so LiveData removes them when the
        // view is destroyed.
        applyMainColor(requireArguments().getInt("colorIndex"));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnMode.observe(getViewLifecycleOwner(), new ObserverAdapter(new KnobStateCallback(this, (byte) 0), (byte) 24));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnTarget.observe(getViewLifecycleOwner(), new ObserverAdapter(new KnobStateCallback(this, (byte) 1), (byte) 24));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnValue.observe(getViewLifecycleOwner(), new ObserverAdapter(new KnobStateCallback(this, (byte) 2), (byte) 24));
        ((KnobLearnViewModel) this.viewModel.getValue()).learnMapping.observe(getViewLifecycleOwner(), new ObserverAdapter(new KnobStateCallback(this, (byte) 3), (byte) 24));
    }
}
