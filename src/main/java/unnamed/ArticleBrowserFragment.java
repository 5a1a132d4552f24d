/*
 * Runs a browsing screen backed by a SampleBrowserState view model, with click, long-click and
 * sort handlers that are BrowserCallback or ActionClickListener objects told apart by a kind byte.
 * The constructor prepares two lazy view-model holders. onCreateView inflates the binding.
 * onViewCreated subscribes ten handlers to the model's event channels, wires the buttons and both
 * adapters, then launches a PreviewRenderTask with the destination id, voice index and sample path
 * read from the arguments. onDestroyView drops the binding, so code that reaches the views must
 * run between those two callbacks.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class ArticleBrowserFragment extends Fragment {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so it holds a value only
     * while the view exists.
     */
    public ArticleBrowserBinding binding;
    /**
     * Yields the AutomationTrackViewModel once first read; its owner comes from the ModeSupplier
     * chain built in the constructor.
     */
    public final ViewModelLazy sharedViewModelHolder;
    /**
     * Yields the SampleBrowserState returned by getViewModel; nothing is looked up before the
     * first getValue.
     */
    public final ViewModelLazy viewModelHolder;

    /**
     * Registered as a field initializer, so the launcher exists before any lifecycle callback
     * runs; the ResultCallback built with kind 9 receives what comes back.
     */
    public final ClipboardHelper clipboardHelper = (ClipboardHelper) registerForActivityResult(new ResultCallback(this, (byte) 9),
            new CommonUtils2((byte) 0));

    /**
     * The tap and long-press handlers for the SelectionAdapter are both BrowserCallback bound to
     * this fragment and differ only in their kind byte.
     */
    public final BrowserCallback browserClickListener = new BrowserCallback(this, (byte) 9);

    public final BrowserCallback browserLongClickListener = new BrowserCallback(this, (byte) 11);

    /**
     * Given to the StringListAdapter that onViewCreated builds for navigation.
     */
    public final BrowserCallback sortListener = new BrowserCallback(this, (byte) 12);
    public StringListAdapter navigationAdapter;
    public SelectionAdapter browserAdapter;

    public ArticleBrowserFragment() {
        // LazyThreadSafetyMode.NONE skips locking, so each lazy owner must only ever be read from
        // a single thread.
        ModeSupplier ownerSupplier = new ModeSupplier(this, (byte) 1);
        Lazy sharedLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ModeFactory(ownerSupplier, (byte) 16));
        // After the class come the store, factory and creation-extras producers of ViewModelLazy,
        // in that order, and each one reads the same sharedLazy owner.
        this.sharedViewModelHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class),
                new StateSelector(sharedLazy, (byte) 22),
                new KnobCallback(this, sharedLazy, (byte) 1),
                new StateSelector(sharedLazy, (byte) 23));
        Initializer ownerInitializer = new Initializer(this, (byte) 7);
        Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Initializer(ownerInitializer, (byte) 8));
        this.viewModelHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SampleBrowserState.class),
                new ViewModelFactory(viewModelLazy, (byte) 8),
                new ArgsFactory(this, viewModelLazy, (byte) 4),
                new ViewModelFactory(viewModelLazy, (byte) 9));
    }

    /**
     * The holder caches the instance after the first lookup, so repeated calls return the same
     * model.
     */
    public final SampleBrowserState getViewModel() {
        return (SampleBrowserState) this.viewModelHolder.getValue();
    }

    /**
     * The title, message and button labels are string resources; the positive button runs
     * DialogClickHandler kind 3 on this fragment, and the negative one only dismisses.
     */
    public final void showExitDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(2131886661);
        builder.setMessage(2131886703);
        builder.setPositiveButton(2131886710, new DialogClickHandler(this, (byte) 3));
        builder.setNegativeButton(2131886305, new DismissDialogListener((byte) 11));
        builder.show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ArticleBrowserBinding.inflate(inflater, container);
        FrameLayout frameLayout = (FrameLayout) this.binding.root;
        return frameLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the field keeps the fragment, which outlives its view, from holding the old
        // view tree.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each channel is observed against the view's lifecycle owner rather than the fragment,
        // which ties every subscription to the current view's lifetime.
        EventChannel itemsChanged = getViewModel().itemsChanged;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        itemsChanged.observe(viewLifecycleOwner, new Observer(new BrowserCallback(this, (byte) 13), (byte) 6));
        EventChannel titleChanged = getViewModel().titleChanged;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        titleChanged.observe(viewLifecycleOwner2, new Observer(new BrowserCallback(this, (byte) 0), (byte) 6));
        EventChannel pathChanged = getViewModel().pathChanged;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        pathChanged.observe(viewLifecycleOwner3, new Observer(new BrowserCallback(this, (byte) 1), (byte) 6));
        EventChannel selectionChanged = getViewModel().selectionChanged;
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        selectionChanged.observe(viewLifecycleOwner4, new Observer(new BrowserCallback(this, (byte) 2), (byte) 6));
        EventChannel loadingChanged = getViewModel().loadingChanged;
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        loadingChanged.observe(viewLifecycleOwner5, new Observer(new BrowserCallback(this, (byte) 3), (byte) 6));
        EventChannel emptyChanged = getViewModel().emptyChanged;
        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        emptyChanged.observe(viewLifecycleOwner6, new Observer(new BrowserCallback(this, (byte) 4), (byte) 6));
        // Without premium billing the empty-state text is made visible; with premium it is left as
        // the layout set it.
        if (!AppContainer.get().billing.isPremium()) {
            ((TextView) this.binding.emptyText).setVisibility(0);
        }
        EventChannel dirtyChanged = getViewModel().dirtyChanged;
        LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
        dirtyChanged.observe(viewLifecycleOwner7, new Observer(new BrowserCallback(this, (byte) 5), (byte) 6));
        EventChannel progressChanged = getViewModel().progressChanged;
        LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
        progressChanged.observe(viewLifecycleOwner8, new Observer(new BrowserCallback(this, (byte) 6), (byte) 6));
        EventChannel errorChanged = getViewModel().errorChanged;
        LifecycleOwner viewLifecycleOwner9 = getViewLifecycleOwner();
        errorChanged.observe(viewLifecycleOwner9, new Observer(new BrowserCallback(this, (byte) 7), (byte) 6));
        EventChannel resultChanged = getViewModel().resultChanged;
        LifecycleOwner viewLifecycleOwner10 = getViewLifecycleOwner();
        resultChanged.observe(viewLifecycleOwner10, new Observer(new BrowserCallback(this, (byte) 8), (byte) 6));
        ((ImageButton) this.binding.closeButton).setOnClickListener(new ActionClickListener(this, (byte) 0));
        ((LinearLayout) this.binding.categoryLayout).setOnClickListener(new ActionClickListener(this, (byte) 1));
        ((LinearLayout) this.binding.mediaLayout).setOnClickListener(new ActionClickListener(this, (byte) 2));
        ((TextView) this.binding.helpText).setOnClickListener(new ActionClickListener(this, (byte) 3));
        ((AppCompatButton) this.binding.retryButton).setOnClickListener(new ActionClickListener(this, (byte) 4));
        // A fragment without an arguments bundle, or a bundle that lacks a key, falls back to -1
        // for both ids and to null for the path.
        BaseBundle arguments = this.arguments;
        int destId = arguments != null ? arguments.getInt("dest_id", -1) : -1;
        BaseBundle arguments2 = this.arguments;
        int watchIndex = arguments2 != null ? arguments2.getInt("voice_index", -1) : -1;
        BaseBundle arguments3 = this.arguments;
        String watchPath = arguments3 != null ? arguments3.getString("sample_path", null) : null;
        // New adapters are built on every onViewCreated, so a recreated view gets fresh ones wired
        // to the same long-lived listener fields.
        this.navigationAdapter = new StringListAdapter(this.sortListener);
        ViewAttacher.attach(this.binding, this.navigationAdapter);
        this.browserAdapter = new SelectionAdapter(this.browserClickListener, this.browserLongClickListener);
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.browserAdapter);
        // The task is launched last, after the observers and adapters exist, in the scope of the
        // view's lifecycle owner.
        CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(getViewLifecycleOwner()), null, new PreviewRenderTask(this, destId, watchIndex, watchPath, null, (byte) 1), 3);
    }
}
