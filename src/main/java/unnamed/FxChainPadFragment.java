/*
 * Shows the FX chain panel for one drum pad: five knobs, a chain control and a selected-pad
 * button, all taken from one inflated layout. Its state comes from a lazily created
 * AutomationTrackViewModel, whose soundRef, automationValue and channelIndex values drive the
 * title and the pad button. A knob press or value change is resolved to a knob index and a string
 * key. These go to updateSelection together with the finished flag of the matching tracked item.
 * binding and the global observer registration are set up in onCreateView and onViewCreated and
 * torn down in onDestroyView, so the view methods rely on running in between.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewTextChevronButton;
import com.sellavo.seqvence.editors.feature_super_editors.drums.ViewSelectedPadButton;
import com.sellavo.seqvence.editors.feature_super_editors.fx_panels.ViewFxChainControl2;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.Iterator;
import java.util.List;

public final class FxChainPadFragment extends MixerStripMidiLearnBase implements ChangeObserver {
    /**
     * Holds the views found in onCreateView. It is null before that and after onDestroyView, so
     * every method that reads it must run while the view exists.
     */
    public FxChainPadBinding binding;
    /**
     * Built in the constructor but resolved on the first getValue call; getFxViewModel is the
     * shown reader.
     */
    public final LazyViewModel viewModel;

    /**
     * The store owner is itself lazy, and the store, factory and extras producers all read from
     * that one owner, so the view model is not created until first use.
     */
    public FxChainPadFragment() {
        ModeSupplier ownerProducer = new ModeSupplier(this, (byte) 1);
        ModeFactory storeOwnerProducer = new ModeFactory(ownerProducer, (byte) 16);
        LazyValue storeOwner = Lazies.lazyOf(LazyMode.NONE, storeOwnerProducer);
        ClassReference viewModelClass = ClassRefs.of(AutomationTrackViewModel.class);
        StateSelector storeProducer = new StateSelector(storeOwner, (byte) 22);
        StateSelector extrasProducer = new StateSelector(storeOwner, (byte) 23);
        KnobCallback factoryProducer = new KnobCallback(this, storeOwner, (byte) 1);
        viewModel = new LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onKnobPressed(AbstractKnobView knobView) {
        // A press selects the knob's automation target exactly as turning the knob does.
        handleKnobEvent(knobView);
    }

    @Override
    public final String getTitle() {
        // automationValue holds the zero-based pad index and soundRef the instrument id. If either
        // is null, the plain title is returned.
        Integer padIndex = (Integer) this.getFxViewModel().automationValue.getValue();
        if (padIndex != null) {
            int knobLabel = padIndex;
            Integer soundRef = (Integer) this.getFxViewModel().soundRef.getValue();
            if (soundRef != null) {
                int soundId = soundRef;
                Instrument result = AppContainer.current().core.instruments.getInstrument(soundId);
                // Drum kits add the pad's group name. Example: index 2 in a kit gives "FX Chain -
                // Pad: <group> 3", since the shown number is one-based.
                if (result instanceof DrumKitCategory) {
                    String groupName = MiscUtils2.getGroupName((DrumKitCategory) result, knobLabel);
                    knobLabel++;
                    return "FX Chain - Pad: " + groupName + " " + knobLabel;
                }
                // Other instruments get only the one-based number, formatted by formatIndexed.
                knobLabel++;
                return HashUtils2.formatIndexed(knobLabel, "FX Chain - Pad ");
            }
        }
        return "FX Chain";
    }

    public final AutomationTrackViewModel getFxViewModel() {
        return (AutomationTrackViewModel) this.viewModel.getValue();
    }

    /**
     * Resolves the knob in two passes over the same ids: first to an index, then to a string
     * resource key.
     */
    public final void handleKnobEvent(AbstractKnobView knobView) {
        int viewId = knobView.getId();
        int knobIndex;

        // knob5 maps to index 0 and knob1 to knob4 map to 1 to 4; a view that is none of these
        // returns before any lookup.
        if (viewId == ((ViewKnobClean) binding.knob5).getId()) {
            knobIndex = 0;
        } else if (viewId == ((ViewKnobClean) binding.knob1).getId()) {
            knobIndex = 1;
        } else if (viewId == ((ViewKnobClean) binding.knob2).getId()) {
            knobIndex = 2;
        } else if (viewId == ((ViewKnobClean) binding.knob3).getId()) {
            knobIndex = 3;
        } else if (viewId == ((ViewKnobClean) binding.knob4).getId()) {
            knobIndex = 4;
        } else {
            return;
        }

        String effectKey;
        int knobId = knobView.getId();
        if (knobId == ((ViewKnobClean) binding.knob5).getId()) {
            effectKey = this.getString(2131886503);
        } else if (knobId == ((ViewKnobClean) binding.knob1).getId()) {
            effectKey = this.getString(2131886499);
        } else if (knobId == ((ViewKnobClean) binding.knob2).getId()) {
            effectKey = this.getString(2131886500);
        } else if (knobId == ((ViewKnobClean) binding.knob3).getId()) {
            effectKey = this.getString(2131886501);
        } else if (knobId == ((ViewKnobClean) binding.knob4).getId()) {
            effectKey = this.getString(2131886502);
        } else {
            effectKey = this.getString(2131886498);
        }

        // A null list is treated as empty. The first item whose flags equal the knob index
        // supplies the finished flag, which stays false when none matches.
        Iterable items = (List) this.getViewModel().trackedItems.getValue();
        Iterator iterator = (items == null ? EmptyIterable.INSTANCE : items).iterator();
        TrackedItem event = null;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((TrackedItem) element).flags == knobIndex) {
                event = (TrackedItem) element;
                break;
            }
        }
        boolean finished = event != null ? event.finished : false;
        // Combines the base view model's automationTarget with the knob index, key and flag.
        this.getFxViewModel().updateSelection(this.getViewModel().automationTarget, knobIndex, effectKey, finished);
    }

    /**
     * Replaces the divider with the selected-pad button and shows the one-based pad number. The
     * label and colours are only set when soundRef is known. The colour is the palette entry for
     * channelIndex, or for channel 0 when that is null.
     */
    public final void showSelectedPad(int index) {
        View selectedPadView = (ViewSelectedPadButton) binding.selectedPad;
        selectedPadView.setVisibility(View.VISIBLE);
        ((View) binding.divider).setVisibility(View.GONE);
        ((ViewSelectedPadButton) binding.selectedPad).setPadNumber(String.valueOf(index + 1));
        Integer soundRef = (Integer) this.getFxViewModel().soundRef.getValue();
        if (soundRef != null) {
            int soundId = soundRef;
            Instrument result = AppContainer.current().core.instruments.getInstrument(soundId);
            if (result instanceof DrumKitCategory) {
                ((ViewSelectedPadButton) binding.selectedPad).setPadLabel(MiscUtils2.getGroupName((DrumKitCategory) result, index));
            }

            Integer channelIndex = (Integer) this.getFxViewModel().channelIndex.getValue();
            int channel = channelIndex != null ? channelIndex.intValue() : 0;
            int color = AppContainer.current().palette.colorFor(channel);
            ((ViewSelectedPadButton) binding.selectedPad).setPadTextColor(color);
            ((ViewSelectedPadButton) binding.selectedPad).setBorderColor(color);
        }
    }

    @Override
    public final void onModelChanged(Observable owner, int eventType, Object data) {
        // Only type-2 events carrying a PadMessage for the instrument currently shown refresh the
        // pad button; changes to other instruments are ignored.
        if (eventType == 2 && data instanceof PadMessage) {
            Integer soundRef = (Integer) this.getFxViewModel().soundRef.getValue();
            if (soundRef != null) {
                int soundId = soundRef;
                if (((PadMessage) data).instrumentId == soundId) {
                    Integer padIndex = (Integer) this.getFxViewModel().automationValue.getValue();
                    if (padIndex != null) {
                        showSelectedPad(padIndex);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in order. missingId is advanced before each lookup, so
        // on failure it holds the id of the first view not found, and that resource name goes into
        // the error.
        View richerView = inflater.inflate(2131492977, container, false);
        int missingId = 2131296520;
        ViewTextChevronButton chevron = (ViewTextChevronButton) EditorUtils.findView(richerView, 2131296520);
        if (chevron != null) {
            missingId = 2131296892;
            ViewKnobClean knob1 = (ViewKnobClean) EditorUtils.findView(richerView, 2131296892);
            if (knob1 != null) {
                missingId = 2131296898;
                ViewKnobClean knob2 = (ViewKnobClean) EditorUtils.findView(richerView, 2131296898);
                if (knob2 != null) {
                    missingId = 2131296899;
                    ViewKnobClean knob3 = (ViewKnobClean) EditorUtils.findView(richerView, 2131296899);
                    if (knob3 != null) {
                        missingId = 2131296900;
                        ViewKnobClean knob4 = (ViewKnobClean) EditorUtils.findView(richerView, 2131296900);
                        if (knob4 != null) {
                            missingId = 2131296914;
                            ViewKnobClean knob5 = (ViewKnobClean) EditorUtils.findView(richerView, 2131296914);
                            if (knob5 != null) {
                                missingId = 2131297240;
                                View divider = EditorUtils.findView(richerView, 2131297240);
                                if (divider != null) {
                                    missingId = 2131297460;
                                    ViewFxChainControl2 fxControl = (ViewFxChainControl2) EditorUtils.findView(richerView, 2131297460);
                                    if (fxControl != null) {
                                        missingId = 2131297477;
                                        ViewSelectedPadButton selectedPad = (ViewSelectedPadButton) EditorUtils.findView(richerView, 2131297477);
                                        if (selectedPad != null) {
                                            // The inflated root is cast to LinearLayout, so the
                                            // layout's top element must be one.
                                            LinearLayout root = (LinearLayout) richerView;
                                            FxChainPadBinding binding_ = new FxChainPadBinding(0);
                                            binding_.chevronButton = chevron;
                                            binding_.knob1 = knob1;
                                            binding_.knob2 = knob2;
                                            binding_.knob3 = knob3;
                                            binding_.knob4 = knob4;
                                            binding_.knob5 = knob5;
                                            binding_.divider = divider;
                                            binding_.fxControl = fxControl;
                                            binding_.selectedPad = selectedPad;
                                            this.binding = binding_;
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(richerView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerObserver in onViewCreated, so onModelChanged stops arriving once the
        // binding is dropped.
        AppContainer.current().observers.unregisterObserver(this);
        // After this, handleKnobEvent and showSelectedPad would dereference a null binding if
        // called.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(new SynthPresetBinding(this));

        // Each of the five view-model channels is observed under the view's lifecycle owner with
        // its own PadChangeHandler, told apart only by the byte tag.
        EventChannel soundRef = this.getFxViewModel().soundRef;
        CoroutineFlow owner = this.getViewLifecycleOwner();
        PadChangeHandler handler = new PadChangeHandler(this, (byte) 0);
        soundRef.observe(owner, new ObserverAdapter(handler, (byte) 22));
        EventChannel channelIndex = this.getFxViewModel().channelIndex;
        CoroutineFlow channelOwner = this.getViewLifecycleOwner();
        PadChangeHandler channelHandler = new PadChangeHandler(this, (byte) 1);
        channelIndex.observe(channelOwner, new ObserverAdapter(channelHandler, (byte) 22));
        EventChannel pendingEvent = this.getFxViewModel().pendingEvent;
        CoroutineFlow pendingOwner = this.getViewLifecycleOwner();
        PadChangeHandler pendingHandler = new PadChangeHandler(this, (byte) 2);
        pendingEvent.observe(pendingOwner, new ObserverAdapter(pendingHandler, (byte) 22));
        EventChannel automationValue = this.getFxViewModel().automationValue;
        CoroutineFlow automationOwner = this.getViewLifecycleOwner();
        PadChangeHandler automationHandler = new PadChangeHandler(this, (byte) 3);
        automationValue.observe(automationOwner, new ObserverAdapter(automationHandler, (byte) 22));
        EventChannel padSelected = this.getFxViewModel().padSelected;
        CoroutineFlow padOwner = this.getViewLifecycleOwner();
        PadChangeHandler padHandler = new PadChangeHandler(this, (byte) 4);
        padSelected.observe(padOwner, new ObserverAdapter(padHandler, (byte) 22));
        // Registered last, after the observers are in place; removed again in onDestroyView.
        AppContainer.current().observers.registerObserver(this);
    }

    @Override
    public final boolean onKnobValueChanged(AbstractKnobView knobView, double value) {
        // The base class handles the value first, then the knob's selection is refreshed; the
        // method always returns true.
        super.onKnobValueChanged(knobView, value);
        this.handleKnobEvent(knobView);
        return true;
    }
}
