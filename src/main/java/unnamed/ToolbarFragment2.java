package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarFragment2 extends Fragment {

    public final ViewModelLazy viewModel;
    public final LazyValue rangeStart = new LazyValue(new ArgumentReader(this, (byte) 0));
    public final LazyValue rangeEnd = new LazyValue(new ArgumentReader(this, (byte) 3));
    public final LazyValue rangeStep = new LazyValue(new ArgumentReader(this, (byte) 4));
    public FragmentProjectsBinding binding;

    public ToolbarFragment2() {
        Initializer t = new Initializer(this, (byte) 29);
        FragmentProviderSwitch n = new FragmentProviderSwitch(t, (byte) 0);
        LazyRef t_n = LazyFactory.create(SharingMode.NONE, n);
        ClassReference b = ClassReferences.of(AutomationTrackViewModel.class);
        ViewModelFactoryLambda c = new ViewModelFactoryLambda(t_n, (byte) 4);
        ViewModelFactoryLambda d = new ViewModelFactoryLambda(t_n, (byte) 5);
        ArgsFactory e = new ArgsFactory(this, t_n, (byte) 16);
        this.viewModel = new ViewModelLazy(b, c, e, d);
    }

    public final AutomationTrackViewModel getViewModel() {
        return (AutomationTrackViewModel) viewModel.getValue();
    }

    public final void bindToolbar(FragmentProjectsBinding binding) {
        this.binding = binding;

        binding.getClass();
        Toolbar toolbar = (Toolbar) binding.toolbar;
        toolbar.setNavigationIcon(2131230925);

        binding.getClass();
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, (byte) 0));
        if (shouldShowBackButton()) {
            toolbar.inflateMenu(2131623941);
        } else {
            toolbar.inflateMenu(2131623942);
        }
        binding.getClass();
        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new MenuItemClickListener(this, (byte) 14));

        EventChannel channel = getViewModel().generalState;
        LifecycleOwner owner = getViewLifecycleOwner();
        EditorActionHandler handler = new EditorActionHandler(this, (byte) 2);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        Context context = this.requireContext();
        int range_f = ((Number) rangeStart.getValue()).intValue();
        int range_t = ((Number) rangeEnd.getValue()).intValue();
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

        channel = getViewModel().pendingChange;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 7);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        channel = getViewModel().tickState;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 0);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

        Coroutines.launch(LifecycleScopes.getLifecycleScope(getViewLifecycleOwner()), null,
                new TaskContinuation(this, null, (byte) 4), 3);
    }

    @Override
    public final void onStop() {
        Playback playback = getViewModel().playbackModel;
        if (playback.started) {
            playback.beatIndex = -1;
            playback.mode.reset();
        }
        playback.release();
        super.onStop();
    }

    public final void updateMenuItems() {
        FragmentProjectsBinding binding = this.binding;
        binding.getClass();
        Menu menu = ((Toolbar) binding.toolbar).getMenu();

        CountdownTickState playbackState = (CountdownTickState) getViewModel().tickState.currentValue();

        MenuItem item = menu.findItem(R.id.action_play);
        if (item != null) {
            item.setTitle(playbackState != null && playbackState.isPlaying ? 2131886565 : 2131886656);
        }

        item = menu.findItem(R.id.action_remove);
        if (item != null) {
            int title = 2131886362;
            if (playbackState != null) {
                AutomationTrackViewModel viewModel = getViewModel();
                CountdownTickState state = (CountdownTickState) viewModel.tickState.currentValue();
                if (state != null && viewModel.editorBridge.findAutomation(state.trackIndex, state.slotIndex) != null) {
                    title = 2131886704;
                }
            }
            item.setTitle(title);
        }
    }

    @Override
    public final ViewStateHolder createViewState() {
        return new ToolbarViewState(((Number) rangeStart.getValue()).intValue(),
                ((Number) rangeEnd.getValue()).intValue(),
                ((Number) rangeStep.getValue()).intValue(), requireContext());
    }

    public void onToolbarMenuItem(MenuItem item) {
        item.getClass();
    }

    public void onToolbarReady() {
    }

    public abstract boolean shouldShowBackButton();
}
