/*
 * Base fragment for screens with a generator toolbar. A subclass calls bindToolbar with its
 * binding, which sets up the toolbar's navigation and menu, fills the title, and observes six
 * LiveData streams of the shared AutomationTrackViewModel through EditorActionHandler modes. It
 * also starts a coroutine in the view lifecycle. Play and sounds clicks are handled here, and any
 * other menu item goes to onToolbarMenuItem. shouldShowBackButton picks which of two menu
 * resources is inflated.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import r5.PresetsSheet;

/**
 * The generator screens' base: the toolbar (close, the track's title in its colour, play/stop,
 * the generator's sounds), the lock (the transport plays) and busy states, the editor
 * action (the title) and the premium answer. Its arguments are the intent's extras: trackIndex,
 * patternIndex (default 0) and module_id. The view model is the activity's, made for that track
 * and pattern, so the fragments in the screen's containers (pads, keyboard, transport) share it.
 */
public abstract class ToolbarFragment2 extends AppFragment {

    public final ViewModelLazy viewModel;
    /**
     * ArgumentReader modes 0, 3 and 4. rangeStart is used for the title; rangeEnd is read as the
     * track index and rangeStep as the pattern index, both for the view model and for the premium
     * check.
     */
    public final Lazy rangeStart = LazyKt.lazy(new ArgumentReader(this, (byte) 0));
    public final Lazy rangeEnd = LazyKt.lazy(new ArgumentReader(this, (byte) 3));
    public final Lazy rangeStep = LazyKt.lazy(new ArgumentReader(this, (byte) 4));
    /**
     * Set by bindToolbar and null until then, so updateMenuItems throws if it runs before a
     * subclass binds.
     */
    public FragmentProjectsBinding binding;

    public ToolbarFragment2() {
        KClass b = Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class);
        // The view model lives in the activity's store with the activity's creation extras, so the
        // factory runs only when the activity has no instance yet, built from the rangeEnd and
        // rangeStep values.
        this.viewModel = new ViewModelLazy(b, () -> requireActivity().getViewModelStore(),
                () -> new InitializerViewModelFactory(new ViewModelInitializer<>(AutomationTrackViewModel.class,
                        extras -> new AutomationTrackViewModel(((Number) rangeEnd.getValue()).intValue(), ((Number) rangeStep.getValue()).intValue()))),
                () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the fragments of the screen's containers ask the activity for it.
        getViewModel();
    }

    public final AutomationTrackViewModel getViewModel() {
        return (AutomationTrackViewModel) viewModel.getValue();
    }

    /**
     * Must be called once the view exists, because every observer and the coroutine use
     * getViewLifecycleOwner, which throws before onCreateView returns.
     */
    public final void bindToolbar(FragmentProjectsBinding binding) {
        this.binding = binding;

        binding.getClass();
        Toolbar toolbar = (Toolbar) binding.toolbar;
        toolbar.setNavigationIcon(2131230925);

        binding.getClass();
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, (byte) 0));
        // true inflates the first menu resource and false the second; onMenuItemClick handles
        // whichever ids that menu contains.
        if (shouldShowBackButton()) {
            toolbar.inflateMenu(2131623941);
        } else {
            toolbar.inflateMenu(2131623942);
        }
        binding.getClass();
        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(this::onMenuItemClick);

        // Each stream gets its own EditorActionHandler mode (2, 3, 4, 5, 6 and 0, in order), all
        // wrapped in ObserverAdapter mode 18.
        MutableLiveData channel = getViewModel().generalState;
        LifecycleOwner owner = getViewLifecycleOwner();
        EditorActionHandler handler = new EditorActionHandler(this, (byte) 2);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        Context context = this.requireContext();
        int range_f = ((Number) rangeStart.getValue()).intValue();
        int range_t = ((Number) rangeEnd.getValue()).intValue();
        // The title text comes from rangeStart and rangeEnd through ClipboardHolder.format.
        CharSequence range_label = ClipboardHolder.format(context, range_f, range_t);

        binding.getClass();
        ((TextView) binding.titleView).setText(range_label);
        channel = getViewModel().channelIndex;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 3);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        binding.getClass();
        ((TextView) binding.titleView).setOnClickListener(new ToolbarClickListener(this, (byte) 1));
        channel = getViewModel().lockedState;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 4);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        channel = getViewModel().isBusy;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 5);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        channel = getViewModel().emptyEvent;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 6);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        channel = getViewModel().tickState;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 0);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (Function2) new TaskContinuation((byte) 4, this));
    }

    /**
     * The toolbar's menu: play or stop the transport, and the generator's sounds. The
     * sounds of a track or pattern past the free four need the full version: a free user gets the
     * premium answer (the view model's empty event).
     */
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_play) {
            // A new TransportController wraps the view model's playback model on each click. A
            // stopped transport starts, any other state stops, and update() then posts the new
            // state to tickState.
            TransportController transport = new TransportController(getViewModel().playbackModel);
            if (transport.state == TransportController.State.STOPPED) {
                transport.play();
            } else {
                transport.stop();
            }
            update();
        } else if (id == R.id.soundsButton) {
            int trackIndex = ((Number) rangeEnd.getValue()).intValue();
            int patternIndex = ((Number) rangeStep.getValue()).intValue();
            // Indices at or above 4 lie past the free four (0..3). Example: without premium, track
            // 2 with pattern 5 posts the empty event, while track 3 with pattern 3 opens the
            // sheet.
            if (!SeqvenceApplication.isPremium() && (trackIndex >= 4 || patternIndex >= 4)) {
                getViewModel().notifyEmpty();
            } else {
                openSounds();
            }
        } else {
            // Any other item goes to the subclass hook.
            onToolbarMenuItem(item);
        }
        // Every click is reported as handled.
        return true;
    }

    /** The generator's sounds: the presets of the track's instrument, which load into it in the engine. */
    public void openSounds() {
        // No sheet opens while the view model has no sound reference yet.
        Integer moduleId = getViewModel().soundRef.getValue();
        if (moduleId != null) {
            PresetsSheet sheet = new PresetsSheet();
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.generator_sounds));
            args.putInt("dest_id", moduleId);
            args.putBoolean("close_on_choice", true);
            sheet.setArguments(args);
            sheet.show(getChildFragmentManager(), "PresetsSheet");
        }
    }

    /** Posts the transport's state for the play item when it changes: playing or not, on this track and pattern. */
    public final void update() {
        AutomationTrackViewModel viewModel = getViewModel();
        CountdownTickState state = new CountdownTickState(viewModel.playbackModel.started, viewModel.trackIndex, viewModel.slotIndex);
        // Only a state unequal to the current value is posted, so tickState observers are not
        // notified again for the same state.
        if (!state.equals(viewModel.tickState.getValue())) {
            viewModel.tickState.setValue(state);
        }
    }

    @Override
    public final void onStop() {
        Playback playback = getViewModel().playbackModel;
        // When the fragment stops during playback, the beat index becomes -1 and the playback mode
        // is reset; the started flag is left as it is.
        if (playback.started) {
            playback.beatIndex = -1;
            playback.mode.reset();
        }
        super.onStop();
    }

    /**
     * The play item shows one title while tickState says it is playing, and another otherwise or
     * before any state is posted; the remove item always gets the same title.
     */
    public final void updateMenuItems() {
        FragmentProjectsBinding binding = this.binding;
        binding.getClass();
        Menu menu = ((Toolbar) binding.toolbar).getMenu();

        CountdownTickState playbackState = (CountdownTickState) getViewModel().tickState.getValue();

        MenuItem item = menu.findItem(R.id.action_play);
        if (item != null) {
            item.setTitle(playbackState != null && playbackState.isPlaying ? 2131886565 : 2131886656);
        }

        item = menu.findItem(R.id.action_remove);
        if (item != null) {
            int title = 2131886362;
            if (playbackState != null) {
                AutomationTrackViewModel viewModel = getViewModel();
                CountdownTickState state = (CountdownTickState) viewModel.tickState.getValue();
            }
            item.setTitle(title);
        }
    }

    /**
     * The default ignores the item; subclasses override it for their own menu entries.
     */
    public void onToolbarMenuItem(MenuItem item) {
        item.getClass();
    }

    public void onToolbarReady() {
    }

    public abstract boolean shouldShowBackButton();
}
