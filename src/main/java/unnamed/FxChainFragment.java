/*
 * Fragment that shows a track's effect chain as a RecyclerView of knob rows, which can be
 * reordered by dragging, extended through a picker dialog, and put into modes for learning and
 * showing controller CCs. onViewCreated builds the KnobItemAdapter with callbacks into
 * handleAction and the FxChainViewModel, attaches it, subscribes FxChainUpdater observers to two
 * FxChainViewModel channels and four CombinatorViewModel channels, and then calls load. Rows
 * report what the user asks for as FxChainAction values to handleAction, which forwards most of
 * them to the view model and switches the adapter's select mode for LEARN. firstJob and secondJob
 * hold pending DelayedRefreshTask jobs. Each clear method cancels its job and turns its adapter
 * mode back off.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.editors.fragment_track_control.FxChainAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Job;

public final class FxChainFragment extends Fragment {
    /**
     * Assigned in onViewCreated, so the clear methods and handleAction only work once the view
     * exists; the clear methods go to MiscUtils2.throwUninitialized while it is null.
     */
    public KnobItemAdapter adapter;
    /**
     * The fragment's root view, cast to RecyclerView in onViewCreated; onDestroyView nulls it
     * after detaching the adapter.
     */
    public RecyclerView binding;
    /**
     * Guards clearFirstHighlight, which acts only while this is true and resets the adapter's
     * removeMode.
     */
    public boolean pendingFirst;
    /**
     * Set by LEARN together with the adapter's selectMode; clearSecondHighlight acts only while it
     * is true.
     */
    public boolean pendingSecond;
    public Job firstJob;
    /**
     * Shared by LEARN and LEARN_PARAM through restartSecondJob, so at most one of their timer jobs
     * is kept here.
     */
    public Job secondJob;
    public final ViewModelLazy viewModel;
    public final ViewModelLazy combinatorViewModel;

    /**
     * Only declares the two view models: ViewModelLazy creates or fetches each one on its first
     * getValue, which happens in onViewCreated or handleAction.
     */
    public FxChainFragment() {
        super(2131492958);

        ModuleSupplier main = new ModuleSupplier(this, (byte) 0);

        Initializer factoryProducer = new Initializer(this, (byte) 26);

        Initializer storeProducer = new Initializer(factoryProducer, (byte) 27);

        // Computes the owner at most once and without locking, which relies on it being read from
        // a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeProducer);

        KClass viewModel = JvmClassMappingKt.getKotlinClass(FxChainViewModel.class);

        ViewModelFactoryLambda factory = new ViewModelFactoryLambda(owner, (byte) 0);

        ViewModelFactoryLambda extras = new ViewModelFactoryLambda(owner, (byte) 1);

        // ViewModelLazy takes the class, then the store producer, factory producer and extras
        // producer, so here lambda kind 0 supplies the store, the ModuleSupplier supplies the
        // factory, and lambda kind 1 supplies the extras.
        this.viewModel = new ViewModelLazy(viewModel, factory, main, extras);


        // Второй Lazy kotlin

        ModuleSupplier main2 = new ModuleSupplier(this, (byte) 1);

        // The combinator model's owner chain starts from ModuleSupplier kind 1 rather than from
        // this fragment, and is wrapped by Initializer kind 28.
        Initializer storeProducer2 = new Initializer(main2, (byte) 28);

        Lazy owner2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeProducer2);

        // Класс Объект Ссылка CombinatorViewModel
        KClass combinatorVM = JvmClassMappingKt.getKotlinClass(CombinatorViewModel.class);

        // Kind 2 fills the store slot and kind 3 the extras slot of the second ViewModelLazy; both
        // read the same lazily resolved owner2.
        ViewModelFactoryLambda factory2 = new ViewModelFactoryLambda(owner2, (byte) 2);

        ViewModelFactoryLambda extras2 = new ViewModelFactoryLambda(owner2, (byte) 3);

        // In the second ViewModelLazy, ArgsFactory takes the third slot, where the first
        // ViewModelLazy passes the ModuleSupplier.
        ArgsFactory extras3 = new ArgsFactory(this, owner2, (byte) 15);

        // Собираем ViewModel
        this.combinatorViewModel = new ViewModelLazy(combinatorVM, factory2, extras3, extras2);
    }

    /**
     * Does nothing unless pendingFirst is set. Otherwise it cancels and forgets firstJob and turns
     * removeMode off, refreshing the adapter only if that mode was on, so a repeated call redraws
     * nothing.
     */
    public final void clearFirstHighlight() {
        if (this.pendingFirst) {
            this.pendingFirst = false;
            Job pendingJob = this.firstJob;
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            this.firstJob = null;
            KnobItemAdapter knobItemAdapter = this.adapter;
            if (knobItemAdapter == null) {
                MiscUtils2.throwUninitialized("adapter");
                throw null;
            }
            if (knobItemAdapter.removeMode) {
                knobItemAdapter.removeMode = false;
                knobItemAdapter.refresh();
            }
        }
    }

    /**
     * Same steps as clearFirstHighlight, but for pendingSecond, secondJob and the adapter's
     * selectMode.
     */
    public final void clearSecondHighlight() {
        if (this.pendingSecond) {
            this.pendingSecond = false;
            Job pendingJob = this.secondJob;
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            this.secondJob = null;
            KnobItemAdapter knobItemAdapter = this.adapter;
            if (knobItemAdapter == null) {
                MiscUtils2.throwUninitialized("adapter");
                throw null;
            }
            if (knobItemAdapter.selectMode) {
                knobItemAdapter.selectMode = false;
                knobItemAdapter.refresh();
            }
        }
    }

    public final FxChainViewModel getViewModel() {
        return (FxChainViewModel) this.viewModel.getValue();
    }

    /**
     * The kind 5 job is not stored, so neither clear method can cancel it.
     */
    public final void refreshData() {
        new DelayedRefreshTask(this).launch(5);
    }

    @Override
    public final void onDestroyView() {
        // Detaching the adapter first removes the view's link to the adapter and to the callbacks
        // it holds into this fragment; super runs last.
        RecyclerView multiCallbackHandler = this.binding != null ? this.binding : null;
        multiCallbackHandler.getClass();
        multiCallbackHandler.setAdapter(null);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        binding = (RecyclerView) view;
        // requireArguments throws if the fragment has no arguments, and Bundle.getInt gives 0 when
        // the key is missing.
        int index = requireArguments().getInt("colorIndex");
        // The argument indexes the track palette, and the attribute read there becomes the
        // adapter's colour value.
        int colorIndex = GrooveboxController.get().trackPalette.getAttrAt(index);

        FxChainViewModel viewModel = getViewModel();
        // A bound reference to handleAction, so every FxChainAction a row emits comes back to this
        // fragment.
        UnaryFunctionReference function1 = new UnaryFunctionReference(1, this, FxChainFragment.class, "handleAction", "handleAction(Lcom/sellavo/seqvence/editors/fragment_track_control/FxChainAction;)V", 0, (byte) 0);

        // Bound to the view model instance fetched here: the adapter gets a two-int lookup into
        // getMappedCC.
        BinaryFunctionReference function2 = new BinaryFunctionReference(2, viewModel, FxChainViewModel.class, "getMappedCC", "getMappedCC(II)I", 0, (byte) 0);

        // getFxAddress turns an effect id into the address that UNMAP_PARAM also uses for the
        // param store.
        FxChainViewModel viewModel2 = getViewModel();
        // viewModel().getFxAddress(it)
        UnaryFunctionReference function3 = new UnaryFunctionReference(1,
                viewModel2,
                FxChainViewModel.class,
                "getFxAddress",
                "getFxAddress(I)I",
                0,
                (byte) 1);

        this.adapter = new KnobItemAdapter(colorIndex, function1, function2, function3);

        RecyclerView handler = this.binding != null ? this.binding : null;
        handler.getClass();
        requireContext();
        handler.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView handler2 = this.binding != null ? this.binding : null;
        handler2.getClass();
        // With no item animator, refreshes and moves redraw rows at once, without change
        // animations.
        handler2.setItemAnimator(null);
        RecyclerView handler3 = this.binding != null ? this.binding : null;
        handler3.getClass();
        RecyclerView recyclerView = handler3;
        KnobItemAdapter knobItemAdapter2 = this.adapter;
        if (knobItemAdapter2 == null) {
            MiscUtils2.throwUninitialized("adapter");
            throw null;
        }
        recyclerView.setAdapter(knobItemAdapter2);
        // Drag gestures go to FxChainTouchCallback, the source of the dragged-row actions that
        // handleAction receives.
        new ItemTouchHelper(new FxChainTouchCallback(this)).attachToRecyclerView(recyclerView);
        // Uses the same child manager that shows FxTypePicker; results under requestSelectFx reach
        // FragmentResultAdapter kind 12, tied to the view lifecycle.
        getChildFragmentManager().setFragmentResultListener("requestSelectFx", getViewLifecycleOwner(),
                new FragmentResultAdapter(this, (byte) 12));

        // All six subscriptions use the view lifecycle owner and differ only in channel and
        // FxChainUpdater kind (0 to 5), so they are set up again each time the view is recreated.
        EventChannel eventChannel1 = getViewModel().fxSlots;
        LifecycleOwner owner = getViewLifecycleOwner();
        FxChainUpdater supplier = new FxChainUpdater(this, (byte) 0);
        eventChannel1.observe(owner, new Observer(supplier, (byte) 17));

        EventChannel eventChannel2 = getViewModel().fxAction;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        FxChainUpdater supplier2 = new FxChainUpdater(this, (byte) 1);
        eventChannel2.observe(owner2, new Observer(supplier2, (byte) 17));

        // Its first getValue creates or fetches the CombinatorViewModel through the producers
        // built in the constructor.
        CombinatorViewModel combinatorViewModel = (CombinatorViewModel) this.combinatorViewModel.getValue();
        EventChannel eventChannel3 = combinatorViewModel.trackChanged;
        LifecycleOwner owner3 = getViewLifecycleOwner();
        FxChainUpdater supplier3 = new FxChainUpdater(this, (byte) 2);

        eventChannel3.observe(owner3, new Observer(supplier3, (byte) 17));

        CombinatorViewModel combinatorViewModel2 = (CombinatorViewModel) this.combinatorViewModel.getValue();
        EventChannel eventChannel5 = combinatorViewModel2.paramChanged;
        LifecycleOwner owner5 = getViewLifecycleOwner();
        FxChainUpdater supplier5 = new FxChainUpdater(this, (byte) 3);
        eventChannel5.observe(owner5, new Observer(supplier5, (byte) 17));

        CombinatorViewModel combinatorViewModel3 = (CombinatorViewModel) this.combinatorViewModel.getValue();
        EventChannel eventChannel6 = combinatorViewModel3.moduleChanged;
        LifecycleOwner owner6 = getViewLifecycleOwner();
        FxChainUpdater supplier6 = new FxChainUpdater(this, (byte) 4);
        eventChannel6.observe(owner6, new Observer(supplier6, (byte) 17));

        CombinatorViewModel combinatorViewModel4 = (CombinatorViewModel) this.combinatorViewModel.getValue();
        EventChannel eventChannel7 = combinatorViewModel4.valueChanged;
        LifecycleOwner owner7 = getViewLifecycleOwner();
        FxChainUpdater supplier7 = new FxChainUpdater(this, (byte) 5);
        eventChannel7.observe(owner7, new Observer(supplier7, (byte) 17));

        // The kind 4 job is launched before load and is not stored.
        new DelayedRefreshTask(this).launch(4);

        FxChainViewModel viewModel4 = getViewModel();

        // Called on every view creation, after all observers are in place, so any update it emits
        // reaches them.
        viewModel4.load();
    }

    /** What a row of the chain list asks (KnobItemAdapter's rows, a row dragged up or down). */
    public final void handleAction(FxChainAction action) {
        FxChainViewModel viewModel = getViewModel();
        switch (action.kind) {
            case FxChainAction.ADD:
                // ADD only opens the picker in the child manager; nothing is added to the chain
                // here.
                new FxTypePicker().show(getChildFragmentManager(), "FxTypePicker");
                break;
            case FxChainAction.REMOVE:
                viewModel.removeFx(action.effectId);
                break;
            case FxChainAction.TOGGLE_ENABLED:
                viewModel.toggleFxEnabled(action.effectId);
                break;
            case FxChainAction.TOGGLE_COLLAPSED:
                viewModel.toggleCollapsed(action.effectId);
                break;
            case FxChainAction.SET_PARAM:
                viewModel.setFxParam(action.effectId, action.knob, action.value);
                break;
            case FxChainAction.MOVE:
                // The action's knob field carries moveFx's second value.
                viewModel.moveFx(action.effectId, action.knob);
                break;
            case FxChainAction.LEARN:
                // The knobs show their CCs ("SELECT" where none is learnt) for five seconds.
                clearFirstHighlight();
                this.pendingSecond = true;
                this.adapter.selectMode = true;
                this.adapter.refresh();
                restartSecondJob(1);
                break;
            case FxChainAction.LEARN_PARAM:
                // A tapped knob waits ten seconds for the CC it learns.
                viewModel.learnFxParam(action.effectId, action.knob);
                // Shares secondJob with LEARN, so a pending kind 1 job is cancelled and replaced
                // by kind 2.
                restartSecondJob(2);
                break;
            case FxChainAction.UNMAP_PARAM:
                // Writes to the param store directly at the effect's address, then calls load
                // again so the chain is republished.
                viewModel.paramStore.removeParamValue(viewModel.getFxAddress(action.effectId), action.knob);
                viewModel.load();
                break;
            default:
                // Any other kind ends in Unreachable.fail.
                Unreachable.fail();
        }
    }

    /**
     * Cancels any running secondJob before storing the new one; pendingSecond is left untouched.
     */
    private void restartSecondJob(int kind) {
        if (this.secondJob != null) {
            this.secondJob.cancel(null);
        }
        this.secondJob = new DelayedRefreshTask(this).launch(kind);
    }
}
