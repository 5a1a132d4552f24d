package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Lists projects. The binding is non-null only between onCreateView and onDestroyView, and every
 * helper here asserts that.
 */
public final class ProjectsFragment extends Fragment {
    public FragmentProjectsBinding binding;
    public ProjectsAdapter projectsAdapter;
    public final ViewModelLazy viewModelLazy;
    /**
     * The launcher is registered during construction because result launchers must be registered
     * before the fragment is created.
     */
    public final ResultLauncher launcher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, (byte) 16), new CommonUtils2((byte) 3));
    public final BackPressCallback backCallback = new BackPressCallback(this, (byte) 1);
    public final ProjectEffectHandler onProjectSelected = new ProjectEffectHandler(this, (byte) 1);
    public final ProjectEffectHandler onProjectLongPressed = new ProjectEffectHandler(this, (byte) 2);

    public ProjectsFragment() {
        ProviderFactory fragmentProducer = new ProviderFactory(this, (byte) 19);
        ProviderFactory ownerProducer = new ProviderFactory(fragmentProducer, (byte) 20);
        // NONE skips locking, so the owner must be first read on one thread only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventListViewModel.class), new StateGetter(owner, (byte) 24), new ProviderSwitch2(this, owner, (byte) 8), new StateGetter(owner, (byte) 25));
    }

    public final EventListViewModel getViewModel() {
        return (EventListViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Needs a live view because it reads the binding. A duration of -1 is the short Snackbar
     * length.
     */
    public static void showMessage(final ProjectsFragment projectsFragment, int i) {
        FragmentProjectsBinding fragmentProjectsBinding = projectsFragment.binding;
        Intrinsics.checkNotNull(fragmentProjectsBinding);
        FrameLayout root = (FrameLayout) fragmentProjectsBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        int[] iArr = Snackbar.B;
        Snackbar.make(root, root.getResources().getText(i), -1).show();
    }

    /**
     * Hides the bar (8 is GONE) and clears window flag 16, FLAG_NOT_TOUCHABLE, so touches reach
     * the screen again.
     */
    public final void hideProgress() {
        FragmentProjectsBinding fragmentProjectsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentProjectsBinding);
        ((LinearProgressIndicator) fragmentProjectsBinding.progressIndicator).setVisibility(8);
        requireActivity().getWindow().clearFlags(16);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rooted = inflater.inflate(R.layout.fragment_projects, container, false);
        // i always holds the id being looked up, so the failure message names the first view that
        // was missing.
        int i = R.id.progress_indicator;
        LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(rooted, R.id.progress_indicator);
        if (progress != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rooted, R.id.recycler_view);
            if (recyclerView != null) {
                FrameLayout frameLayout = (FrameLayout) rooted;
                this.binding = new FragmentProjectsBinding(frameLayout, progress, recyclerView, (byte) 12);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                return frameLayout;
            }
        }
        ThrowHelper.fail("Missing required view with ID: ".concat(rooted.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The loading and empty events live in the view model, which outlives this view, so they
        // are reset before the binding is dropped.
        EventListViewModel sa = getViewModel();
        sa.loadingEvents.reset(LoadingReset.INSTANCE);
        sa.emptyEvents.reset(EmptyReset.INSTANCE);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        requireActivity().b(this.backCallback, getViewLifecycleOwner());
        this.projectsAdapter = new ProjectsAdapter(this.onProjectSelected, this.onProjectLongPressed);
        FragmentProjectsBinding fragmentProjectsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentProjectsBinding);
        RecyclerView recyclerView = (RecyclerView) fragmentProjectsBinding.recyclerView;
        ProjectsAdapter projectsAdapter = this.projectsAdapter;
        if (projectsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectsAdapter");
            throw null;
        }
        recyclerView.setAdapter(projectsAdapter);
        // All observers are tied to the view lifecycle, so they stop before the binding is
        // cleared. A recreated view adds a fresh set instead of stacking duplicates.
        getViewModel().projectsEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ProjectEffectHandler(this, (byte) 3), (byte) 10));
        getViewModel().selectedEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ProjectEffectHandler(this, (byte) 4), (byte) 10));
        getViewModel().errorEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ProjectEffectHandler(this, (byte) 5), (byte) 10));
        getViewModel().loadingEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ProjectEffectHandler(this, (byte) 6), (byte) 10));
        getViewModel().emptyEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ProjectEffectHandler(this, (byte) 7), (byte) 10));
    }
}
