/*
 * Abstract base for synth-editor pages whose knobs drive sound parameters. onViewCreated builds
 * paramMappings from SynthParameters.PARAMETERS for each knob found in the layout, and registers
 * the fragment as that knob's listener and value formatter. Each knob callback finds its mapping
 * by view id. Depending on the callback and learnMode, it then sends an EventModify to the sound
 * generator, updates the automation selection, adds or removes automation, or arms and clears MIDI
 * learn. Two view models are shared through lazy holders: an AutomationTrackViewModel and a
 * SynthViewModel. paramMappings must be set by onViewCreated before any knob callback or
 * updateKnobValues runs, or those methods throw through throwUninitialized.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.snackbar.Snackbar;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.Job;

/**
 * Subclasses supply getParamIds, the view ids of their own knobs, which drive the learn badges and
 * the parameter-index list built in onViewCreated.
 */
public abstract class KnobMappingFragment extends AppFragment implements KnobListener, ValueFormatter {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Resolved only on the first getAutomationViewModel call, because ViewModelLazy defers
     * creation until getValue and then caches the instance.
     */
    public final ViewModelLazy automationViewModel;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, set each time a knob turn matches a
     * mapping.
     */
    public long lastInteractionTime;
    /**
     * Starts as NOTHING and is set back to NOTHING by resetLearnState; onKnobTapped branches on
     * its ordinal, and onKnobLongPressed acts only in MIDI_LEARN.
     */
    public MidiMode learnMode;
    /**
     * One ParamMapping per knob present in the layout, in SynthParameters.PARAMETERS order; null
     * until onViewCreated, and every reader throws through throwUninitialized while it is still
     * null.
     */
    public ArrayList paramMappings;
    /**
     * Billing manager taken from the GrooveboxController singleton at construction; onViewCreated
     * reads billing through the controller again rather than through this field.
     */
    public final BillingManager settings;
    public final ViewModelLazy synthViewModel;
    /**
     * Coroutine that waits for a MIDI-learn message; arming a new learn cancels the previous job
     * before replacing it, and resetLearnState cancels and nulls it.
     */
    public Job learnJob;

    public KnobMappingFragment() {
        ValueSupplier ownerProducer = new ValueSupplier(this, (byte) 1);
        ValueSupplier storeOwnerProducer = new ValueSupplier(ownerProducer, (byte) 16);
        // LazyThreadSafetyMode.NONE skips synchronisation, so the first resolution of the owner
        // must not race across threads.
        Lazy viewModelOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        // ViewModelLazy receives the class, a store producer, a factory producer and an extras
        // producer; none of them runs until getValue.
        this.automationViewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(AutomationTrackViewModel.class), new ViewModelFactoryLambda(viewModelOwner, (byte) 22), new ArgsFactory(this, viewModelOwner, (byte) 1), new ViewModelFactoryLambda(viewModelOwner, (byte) 23));
        // The synth container and its pages share one SynthViewModel: the activity owns it.
        ValueSupplier ownerSupplier = new ValueSupplier(this, (byte) 19);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueSupplier(ownerSupplier, (byte) 7));
        this.synthViewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(SynthViewModel.class), new ViewModelFactoryLambda(lazy, (byte) 10), new ArgsFactory(this, lazy, (byte) 1), new ViewModelFactoryLambda(lazy, (byte) 11));
        // Read once here, so the fragment must be constructed after GrooveboxController.get() can
        // return a controller.
        this.settings = GrooveboxController.get().billing;
        // Knob taps are ignored until a subclass or observer changes the mode.
        this.learnMode = MidiMode.NOTHING;
    }

    /**
     * The first call creates or fetches the view model; later calls return the cached instance.
     */
    public final AutomationTrackViewModel getAutomationViewModel() {
        return (AutomationTrackViewModel) this.automationViewModel.getValue();
    }

    /**
     * Elements are read as Numbers and used both as view ids for findViewById and as keys into
     * paramMappings by viewId.
     */
    public abstract List getParamIds();

    public final SynthViewModel getSynthViewModel() {
        return (SynthViewModel) this.synthViewModel.getValue();
    }

    @Override
    public final void onKnobLongPressed(ViewKnobClean view) {
        if (this.learnMode != MidiMode.MIDI_LEARN) {
            return;
        }
        ArrayList arrayList = this.paramMappings;
        Object next = null;
        if (arrayList == null) {
            MiscUtils2.throwUninitialized("paramMappings");
            throw null;
        }
        // Linear search by view id; the first match wins, so duplicate view ids resolve to the
        // earliest mapping.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object candidate = it.next();
            if (((ParamMapping) candidate).viewId == view.getId()) {
                next = candidate;
                break;
            }
        }
        ParamMapping mapping = (ParamMapping) next;
        if (mapping != null) {
            int index = mapping.index;
            SynthViewModel viewModel = getSynthViewModel();
            // A null result means this slot has no CC bound to the parameter; it becomes -1 below.
            ParamValue midiMapping = viewModel.synthStore.findParamValue(viewModel.slotIndex, index);
            int ccEffective;
            if (midiMapping != null) {
                ccEffective = midiMapping.ccNumber;
            } else {
                ccEffective = -1;
            }
            // -1 marks "no CC". A stored ccNumber of -1 is therefore treated as unmapped too, and
            // the method leaves learn mode untouched.
            if (ccEffective != -1) {
                SynthViewModel viewModel2 = getSynthViewModel();
                viewModel2.synthStore.removeParamValue(viewModel2.slotIndex, index);
                // Snackbar needs a view to find its parent; the pressed knob is used when rootView
                // is not set.
                View view2 = this.rootView;
                if (view2 == null) {
                    view2 = view;
                }
                Snackbar.make(view2, "Unmapped CC " + ccEffective + " from " + mapping.name, Snackbar.LENGTH_SHORT).show();
                // Removal also ends learn mode, so a second long press does nothing until learn is
                // armed again.
                resetLearnState();
            }
        }
    }

    @Override
    public final void onKnobPressed(AbstractKnobView knob) {
        boolean isSelected;
        ArrayList arrayList = this.paramMappings;
        Object next = null;
        if (arrayList == null) {
            MiscUtils2.throwUninitialized("paramMappings");
            throw null;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object candidate = it.next();
            if (((ParamMapping) candidate).viewId == knob.getId()) {
                next = candidate;
                break;
            }
        }
        ParamMapping mapping = (ParamMapping) next;
        if (mapping == null) {
            return;
        }
        int index = mapping.index;
        List list = (List) getSynthViewModel().activeParams.getValue();
        // A null activeParams value counts as "not selected", the same as a list without the
        // index.
        if (list == null || !list.contains(Integer.valueOf(index))) {
            isSelected = false;
        } else {
            isSelected = true;
        }
        getAutomationViewModel().updateSelection(getSynthViewModel().slotIndex, index, mapping.name, isSelected);
    }

    @Override
    public final void onKnobTapped(AbstractKnobView knob) {
        int ordinal = this.learnMode.ordinal();
        if (ordinal == 0) {
            return;
        }
        // i and found are shared by the later index lookups in the automation branch, so they must
        // start at 0 and null here.
        int i = 0;
        Object found = null;
        if (ordinal != 1) {
            if (ordinal == 2) {
                // MIDI learn: mark the released knob and wait for a controller message
                ArrayList mappings = this.paramMappings;
                if (mappings == null) {
                    MiscUtils2.throwUninitialized("paramMappings");
                    throw null;
                }
                int size = mappings.size();
                Object candidate;
                // do-while search: stops at the first mapping whose viewId equals the knob's id,
                // or yields null after size steps.
                do {
                    if (i >= size) {
                        candidate = null;
                        break;
                    }
                    candidate = mappings.get(i);
                    i++;
                } while (((ParamMapping) candidate).viewId != knob.getId());
                ParamMapping mapping = (ParamMapping) candidate;
                if (mapping != null) {
                    int index = mapping.index;
                    View root = this.rootView;
                    if (root != null) {
                        // Every knob listed by getParamIds loses its badge except the tapped one,
                        // so only one knob shows LEARN... at a time; ids missing from the layout
                        // are skipped.
                        for (Number number : (List<Number>) getParamIds()) {
                            int viewId = number.intValue();
                            AbstractKnobView other = (AbstractKnobView) root.findViewById(viewId);
                            if (other != null) {
                                if (viewId == knob.getId()) {
                                    other.setBadgeText("LEARN...");
                                    continue;
                                }
                                other.setBadgeText(null);
                            }
                        }
                    }
                    SynthViewModel viewModel = getSynthViewModel();
                    String name = mapping.name;
                    // These fields tell the synth view model which parameter the next incoming CC
                    // should bind to; resetLearnState puts the index back to -1.
                    viewModel.learnParamIndex = index;
                    viewModel.learnParamName = name;
                    Job job = this.learnJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // The earlier wait is cancelled first, so tapping a second knob replaces the
                    // pending learn rather than adding another.
                    this.learnJob = new CoroutineBlock(this).launch(2);
                }
                return;
            }
            Unreachable.fail();
            return;
        }
        // Toggle automation for the released knob's parameter
        ArrayList mappings = this.paramMappings;
        if (mappings == null) {
            MiscUtils2.throwUninitialized("paramMappings");
            throw null;
        }
        int size = mappings.size();
        int i1 = 0;
        Object candidate;
        do {
            if (i1 >= size) {
                candidate = null;
                break;
            }
            candidate = mappings.get(i1);
            i1++;
        } while (((ParamMapping) candidate).viewId != knob.getId());
        ParamMapping mapping = (ParamMapping) candidate;
        if (mapping == null) {
            return;
        }
        int index = mapping.index;
        // Adding or removing automation also ends any MIDI learn, clearing badges, the learn job
        // and the learn index before acting.
        resetLearnState();
        List active = (List) getSynthViewModel().activeParams.getValue();
        // If the parameter is already in activeParams, the tap removes its automation; otherwise
        // it creates one. A null list is treated as empty.
        boolean contains = (active == null ? CollectionsKt.emptyList() : active).contains(index);
        String label = "Unknown";
        if (contains) {
            ArrayList mappings2 = this.paramMappings;
            if (mappings2 == null) {
                MiscUtils2.throwUninitialized("paramMappings");
                throw null;
            }
            int size1 = mappings2.size();
            while (i < size1) {
                Object item = mappings2.get(i);
                i++;
                if (((ParamMapping) item).index == index) {
                    found = item;
                    break;
                }
            }
            // The label falls back to "Unknown" when no mapping has this index or its name is
            // null.
            ParamMapping byIndex = (ParamMapping) found;
            if (byIndex != null) {
                String name = byIndex.name;
                if (name != null) {
                    label = name;
                }
            }
            // RemoveSuccess shows a string resource formatted with the label, and RemoveNothing
            // shows a plain one. Any other result ends in Unreachable.fail with no toast.
            RemoveResult result = getAutomationViewModel().removeAutomation(getSynthViewModel().trackIndex, index);
            String message;
            if (result instanceof RemoveSuccess) {
                message = getString(2131886147, label);
            } else {
                if (!result.equals(RemoveNothing.INSTANCE)) {
                    Unreachable.fail();
                    return;
                }
                message = getString(2131886259);
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList mappings2 = this.paramMappings;
        if (mappings2 == null) {
            MiscUtils2.throwUninitialized("paramMappings");
            throw null;
        }
        int size1 = mappings2.size();
        int i2 = 0;
        Object byIndexItem;
        do {
            if (i2 >= size1) {
                byIndexItem = null;
                break;
            }
            byIndexItem = mappings2.get(i2);
            i2++;
        } while (((ParamMapping) byIndexItem).index != index);
        // The name and the shortName lookups both search by parameter index and find the same
        // first mapping. Missing values become "Unknown" and "Unk".
        ParamMapping byIndex = (ParamMapping) byIndexItem;
        String name;
        if (byIndex == null || (name = byIndex.name) == null) {
            name = "Unknown";
        }
        ArrayList mappings3 = this.paramMappings;
        if (mappings3 == null) {
            MiscUtils2.throwUninitialized("paramMappings");
            throw null;
        }
        int size2 = mappings3.size();
        while (i < size2) {
            Object item = mappings3.get(i);
            i++;
            if (((ParamMapping) item).index == index) {
                found = item;
                break;
            }
        }
        ParamMapping shortMapping = (ParamMapping) found;
        String shortName = shortMapping != null ? shortMapping.shortName : "Unk";
        SynthViewModel viewModel = getSynthViewModel();
        // The trace is begun before creation, but it is ended and pushed to history only when
        // creation returns SuccessResult; other results leave it off the undo history.
        TraceBuilder transaction = new TraceBuilder("Create Automation");
        transaction.begin();
        int automationTrack = viewModel.automationTrack;
        CreateNothing noTrack = CreateNothing.INSTANCE;
        AutomationResult result;
        // automationTrack -1 means no automation track is available, so creation is skipped and
        // the CreateNothing result selects the message.
        if (automationTrack == -1) {
            result = noTrack;
        } else {
            result = viewModel.automationStore.createAutomation(automationTrack, viewModel.slotIndex, index, "SynthBase", name, shortName);
        }
        if (result instanceof SuccessResult) {
            transaction.end();
            viewModel.history.push(transaction);
        }
        String message;
        // Three outcomes map to three string resources: no track, failure and success. Anything
        // else ends in Unreachable.fail without a toast.
        if (result.equals(noTrack)) {
            message = getString(2131886241);
        } else if (result instanceof FailureResult) {
            message = getString(2131886557);
        } else {
            if (!result.equals(SuccessResult.INSTANCE)) {
                Unreachable.fail();
                return;
            }
            message = getString(2131886144);
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKnobValueChanged(AbstractKnobView emitter, double value) {
        boolean isSelected;
        SoundGenerator soundGenerator = GrooveboxController.get().soundGenerator;
        ArrayList arrayList = this.paramMappings;
        Object obj = null;
        if (arrayList == null) {
            MiscUtils2.throwUninitialized("paramMappings");
            throw null;
        }
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((ParamMapping) next).viewId == emitter.getId()) {
                    obj = next;
                    break;
                }
            } else {
                break;
            }
        }
        ParamMapping mapping = (ParamMapping) obj;
        if (mapping == null) {
            return false;
        }
        int index = mapping.index;
        EventModify event = new EventModify();
        event.type = 1;
        event.address = getSynthViewModel().trackIndex;
        event.paramId = index;
        // The double is narrowed to float, so precision beyond float's mantissa is lost; for
        // example 0.1 is sent as 0.100000001.
        event.value = (float) value;
        event.setFlag(true);
        soundGenerator.writeEventModify(event);
        this.lastInteractionTime = System.currentTimeMillis();
        List list = (List) getSynthViewModel().activeParams.getValue();
        if (list == null || !list.contains(Integer.valueOf(index))) {
            isSelected = false;
        } else {
            isSelected = true;
        }
        getAutomationViewModel().updateSelection(getSynthViewModel().slotIndex, index, mapping.name, isSelected);
        return true;
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void onParamDeselected(int i) {
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void onParamSelected(int i) {
    }

    /**
     * Sets each mapped knob to params.values at the mapping's index and does nothing while
     * rootView is null. An index outside 0..size-1 is skipped; for example, index 12 with 10
     * values leaves that knob unchanged.
     */
    public void updateKnobValues(ApiParams params) {
        View root = this.rootView;
        if (root != null) {
            ArrayList mappings = this.paramMappings;
            if (mappings == null) {
                MiscUtils2.throwUninitialized("paramMappings");
                throw null;
            }
            Iterator it = mappings.iterator();
            while (it.hasNext()) {
                ParamMapping mapping = (ParamMapping) it.next();
                AbstractKnobView knob = (AbstractKnobView) root.findViewById(mapping.viewId);
                if (knob != null) {
                    int count = params.values.size();
                    int index = mapping.index;
                    // Bounds check guards against a params list shorter than the parameter table.
                    if (index >= 0 && index < count) {
                        knob.setValue(((Number) params.values.get(index)).floatValue());
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int index;
        ArrayList defaultParams = new ArrayList();
        // Parameters whose knob is absent from this layout get no mapping, so later lookups by
        // view id find nothing for them.
        for (ParamMapping paramMapping : (List<ParamMapping>) SynthParameters.PARAMETERS) {
            AbstractKnobView knob = (AbstractKnobView) view.findViewById(paramMapping.viewId);
            if (knob != null) {
                // A new ParamMapping is built from the table entry's four fields instead of
                // storing the table entry itself.
                defaultParams.add(new ParamMapping(paramMapping.index, paramMapping.viewId, paramMapping.name, paramMapping.shortName));
                knob.setKnobListener(this);
                knob.setValueFormater(this);
            }
        }
        this.paramMappings = defaultParams;
        // Forces the shared SynthViewModel to be created at this point.
        getSynthViewModel();

        ArrayList mappings = this.paramMappings;
        if (mappings == null) {
            MiscUtils2.throwUninitialized("paramMappings");
            throw null;
        }
        // collectionSizeOrDefault uses the list's size as the initial capacity, and 10 only for
        // inputs that are not collections.
        ArrayList viewIdParams = new ArrayList(CollectionsKt.collectionSizeOrDefault(mappings, 10));
        Iterator it2 = mappings.iterator();
        while (it2.hasNext()) {
            viewIdParams.add(Integer.valueOf(((ParamMapping) it2.next()).index));
        }

        // Each view id from getParamIds is turned into its parameter index, and ids without a
        // mapping give -1 and are dropped. For example, ids [A, B] where only B maps to index 7
        // give [7].
        List viewIds = getParamIds();
        ArrayList realParamIds = new ArrayList();
        Iterator it3 = viewIds.iterator();
        while (it3.hasNext()) {
            int viewId = ((Number) it3.next()).intValue();
            ArrayList mappings2 = this.paramMappings;
            if (mappings2 == null) {
                MiscUtils2.throwUninitialized("paramMappings");
                throw null;
            }
            Iterator it5 = mappings2.iterator();
            ParamMapping mapping = null;
            while (true) {
                if (!it5.hasNext()) {
                    break;
                }
                ParamMapping next = (ParamMapping) it5.next();
                if (next.viewId == viewId) {
                    mapping = next;
                    break;
                }
            }
            ParamMapping match = mapping;
            if (match != null) {
                index = match.index;
            } else {
                index = -1;
            }
            if (index != -1) {
                realParamIds.add(Integer.valueOf(index));
            }
        }
        getSynthViewModel();
        View initButton = view.findViewById(2131297137);
        if (initButton != null) {
            if (GrooveboxController.get().billing.isPremium()) {
                // For a premium user the button is hidden (GONE) and gets no click listener.
                initButton.setVisibility(View.GONE);
            } else {
                // No page's layout holds the button; its listener waits in KnobMappingFragment.2.java.
                initButton.setVisibility(View.VISIBLE);
            }
        }
        // Every observer below is bound to getViewLifecycleOwner, tying it to this view instance
        // rather than to the fragment.
        EventChannel channel = getSynthViewModel().activeParams;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ObserverCallback observer = new ObserverCallback(this, (byte) 0);
        channel.observe(lifecycleOwner, new ObserverWrapper(observer, (byte) 4));

        EventChannel trackIndexChannel = getSynthViewModel().paramChanges;
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        ObserverCallback observer2 = new ObserverCallback(this, (byte) 1);
        trackIndexChannel.observe(lifecycleOwner2, new ObserverWrapper(observer2, (byte) 4));

        androidx.lifecycle.LiveData channel3 = getAutomationViewModel().soundRef;
        LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();
        ObserverCallback observer3 = new ObserverCallback(this, (byte) 2);
        channel3.observe(lifecycleOwner3, new ObserverWrapper(observer3, (byte) 4));

        androidx.lifecycle.LiveData channel4 = getAutomationViewModel().channelIndex;
        LifecycleOwner lifecycleOwner4 = getViewLifecycleOwner();
        ObserverCallback observer4 = new ObserverCallback(this, (byte) 3);
        channel4.observe(lifecycleOwner4, new ObserverWrapper(observer4, (byte) 4));

        androidx.lifecycle.LiveData channel5 = getAutomationViewModel().pendingEvent;
        LifecycleOwner lifecycleOwner5 = getViewLifecycleOwner();
        ObserverCallback observer5 = new ObserverCallback(this, (byte) 4);
        channel5.observe(lifecycleOwner5, new ObserverWrapper(observer5, (byte) 4));

        EventChannel channel6 = getSynthViewModel().learnEvents;
        LifecycleOwner lifecycleOwner6 = getViewLifecycleOwner();
        ObserverCallback observer6 = new ObserverCallback(this, (byte) 5);
        channel6.observe(lifecycleOwner6, new ObserverWrapper(observer6, (byte) 4));

        // Unlike the others, this observer receives the created view as well as the fragment.
        androidx.lifecycle.LiveData channel7 = getAutomationViewModel().selectionState;
        LifecycleOwner lifecycleOwner7 = getViewLifecycleOwner();
        TaskDispatcher3 dispatcher = new TaskDispatcher3(view, this, (byte) 3);
        channel7.observe(lifecycleOwner7, new ObserverWrapper(dispatcher, (byte) 4));

        new CoroutineBlock(this).launch(4);
    }

    @Override
    public final String formatValue(AbstractKnobView view, double value) {
        float f = (float) value;
        // Linear percentage: f=0.37 shows "37".
        if (view.getId() == 2131296889) {
            return String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(100.0f * f)}, 1));
        }
        if (view.getId() == 2131296884) {
            // Squared curve: f=0.5 gives 0.25*100, shown as "25".
            return String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f * f * 100.0f)}, 1));
        }
        if (view.getId() == 2131296890) {
            // Steps from -24 to 24: f=0 gives "-24", f=0.5 gives floor(24)-24 = "0", and f=1 gives
            // "24".
            return String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(((float) Math.floor(48.0f * f)) - 24.0f)}, 1));
        }
        if (view.getId() == 2131296888) {
            // Cubic around the midpoint with 0.1 steps. f=0.5 gives base 0 and "0.0". f=1 gives
            // 7.938³≈500.19, floored to 500 and shown as "50.0". f=0 floors -500.19 to -501 and
            // shows "-50.1".
            float cubeBase = (15.876f * f) - 7.938f;
            return String.format(Locale.ROOT, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(0.1f * ((float) Math.floor(cubeBase * cubeBase * cubeBase)))}, 1));
        }
        if (view.getId() == 2131296886 || view.getId() == 2131296887) {
            return PitchFormats.format(f).text;
        }
        if (view.getId() == 2131296885) {
            // floor(4.9*f)-2 spans -2..2: f=0 gives -2, and f=1 gives floor(4.9)=4, so 2.
            return String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(((float) Math.floor(4.9d * f)) - 2.0f)}, 1));
        }
        // Negated test: the id checked here skips the whole block and is formatted by the bipolar
        // code at the bottom of the method.
        if (view.getId() != 2131296903) {
            if (view.getId() == 2131296907) {
                return String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(100.0f * f)}, 1));
            }
            if (view.getId() == 2131296910) {
                return String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(100.0f * f)}, 1));
            }
            if (view.getId() == 2131296906) {
                // Bipolar: f=0.25 gives "-50", f=0.5 gives "0" with no sign, and f=0.75 gives
                // "+50". A "+" is added only above 0.5.
                String text = String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf((200.0f * f) - 100.0f)}, 1));
                if (f > 0.5f) {
                    text = "+".concat(text);
                }
                return text;
            }
            if (view.getId() == 2131296912) {
                String text = String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf((200.0f * f) - 100.0f)}, 1));
                if (f > 0.5f) {
                    text = "+".concat(text);
                }
                return text;
            }
            if (view.getId() == 2131296882) {
                // Exponential: f=0 gives e^-4 ≈ "0.02Hz", and f=1 gives e^3 ≈ 20.09, which is
                // capped to "20.00Hz".
                float hz = (float) Math.exp((f * 7.0f) - 4.0f);
                if (hz > 20.0f) {
                    hz = 20.0f;
                }
                return String.format(Locale.ROOT, "%.2fHz", Arrays.copyOf(new Object[]{Float.valueOf(hz)}, 1));
            }
            // Negated test: this id skips to the three-way mode text after the block.
            if (view.getId() != 2131296881) {
                if (view.getId() == 2131296879) {
                    // Cubic around the midpoint: f=0.5 gives "0.00", and f=1 gives 3.302³ ≈
                    // "36.00".
                    float cubeBase = (f * 6.604f) - 3.302f;
                    return String.format(Locale.ROOT, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(cubeBase * cubeBase * cubeBase)}, 1));
                }
                if (view.getId() == 2131296867) {
                    // Linear from "1.0" at f=0 to "20.0" at f=1.
                    return String.format(Locale.ROOT, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf((19.0f * f) + 1.0f)}, 1));
                }
                if (view.getId() == 2131296878) {
                    // Squared from 40Hz to 1000Hz: f=0.5 gives 0.25*960+40 = "280Hz".
                    return String.format(Locale.ROOT, "%.0fHz", Arrays.copyOf(new Object[]{Float.valueOf((f * f * 960.0f) + 40.0f)}, 1));
                }
                if (view.getId() == 2131296896) {
                    // Squared from "0.1" at f=0 to "5.0" at f=1.
                    return String.format(Locale.ROOT, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf((f * f * 4.9f) + 0.1f)}, 1));
                }
                if (view.getId() == 2131296872) {
                    // The index is clamped to 0..8 so f=1, which gives 9, still picks the last
                    // entry; f=0.5 gives 4.
                    int maxOf = Math.max(Math.min((int) (9.0f * f), 8), 0);
                    return new String[]{"No Effect", "Chorus 1", "Chorus 2", "Chorus 3", "Echo 1", "Echo 2", "Echo 3", "Room", "Hall"}[maxOf];
                }
                return String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f * 100.0f)}, 1));
            }
            // (int)(f*2.9) is 0 below about 0.345 (Polyphonic), 1 up to about 0.69 (Monophonic),
            // and 2 above that (Glide).
            int stage = (int) (f * 2.9d);
            if (stage != 0) {
                if (stage == 1) {
                    return "Monophonic";
                }
                return "Glide";
            }
            return "Polyphonic";
        }
        String text = String.format(Locale.ROOT, "%.0f", Arrays.copyOf(new Object[]{Float.valueOf((200.0f * f) - 100.0f)}, 1));
        if (f > 0.5f) {
            text = "+".concat(text);
        }
        return text;
    }

    /**
     * Returns learn to idle: mode NOTHING, the job cancelled and nulled, and every mapped knob's
     * badge removed. Each step does nothing if nothing was armed, and badges are left alone while
     * rootView is null.
     */
    public final void resetLearnState() {
        this.learnMode = MidiMode.NOTHING;
        Job job = this.learnJob;
        if (job != null) {
            job.cancel(null);
        }
        this.learnJob = null;
        // No parameter waits for a CC any more (as the mixer strip's learn ends).
        getSynthViewModel().learnParamIndex = -1;
        View knobView = this.rootView;
        if (knobView != null) {
            ArrayList paramMappings = this.paramMappings;
            if (paramMappings == null) {
                MiscUtils2.throwUninitialized("paramMappings");
                throw null;
            }
            Iterator it = paramMappings.iterator();
            while (it.hasNext()) {
                AbstractKnobView knob2 = (AbstractKnobView) knobView.findViewById(((ParamMapping) it.next()).viewId);
                if (knob2 != null) {
                    knob2.setBadgeText(null);
                }
            }
        }
    }
}
