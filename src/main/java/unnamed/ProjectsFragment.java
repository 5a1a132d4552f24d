/*
 * Shows the project list. onCreateView binds a progress bar and a recycler view. onViewCreated
 * installs a ProjectsAdapter wired to the select and long-press handlers, and it subscribes five
 * view-model streams (events, selected, errors, loading, empty) to ProjectEffectHandler instances.
 * Those subscriptions are tied to the view's lifecycle. The view model is created lazily from this
 * fragment's own ViewModelStore. onDestroyView sets the loading and empty streams back to their
 * idle states before dropping the binding, so observers on the next view start from idle.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.sellavo.seqvence.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class ProjectsFragment extends Fragment {
    public FragmentProjectsBinding binding;
    public ProjectsAdapter projectsAdapter;
    /**
     * Resolved on the first getViewModel call, using this fragment's store, default factory and
     * creation extras, so it outlives view recreation.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Built with the fragment and handed to each new ProjectsAdapter in onViewCreated.
     */
    public final ProjectEffectHandler onProjectSelected = new ProjectEffectHandler(this, (byte) 1);
    public final ProjectEffectHandler onProjectLongPressed = new ProjectEffectHandler(this, (byte) 2);

    public ProjectsFragment() {
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventListViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    }

    public final EventListViewModel getViewModel() {
        return (EventListViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Needs a live binding, so it works only between onCreateView and onDestroyView; i is a string
     * resource ID shown in a short Snackbar on the root.
     */
    public static void showMessage(final ProjectsFragment projectsFragment, int i) {
        FragmentProjectsBinding fragmentProjectsBinding = projectsFragment.binding;
        Intrinsics.checkNotNull(fragmentProjectsBinding);
        FrameLayout root = fragmentProjectsBinding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        Snackbar.make(root, root.getResources().getText(i), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Like showMessage, needs a live binding; requireActivity throws if the fragment is not
     * attached.
     */
    public final void hideProgress() {
        FragmentProjectsBinding fragmentProjectsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentProjectsBinding);
        fragmentProjectsBinding.progressIndicator.setVisibility(View.GONE);
        requireActivity().getWindow().clearFlags(16);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rooted = inflater.inflate(R.layout.fragment_projects, container, false);
        // i tracks the ID being looked up, so the exception names the first view that is missing.
        int i = R.id.progress_indicator;
        LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(rooted, R.id.progress_indicator);
        if (progress != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rooted, R.id.recycler_view);
            if (recyclerView != null) {
                FrameLayout frameLayout = (FrameLayout) rooted;
                this.binding = new FragmentProjectsBinding(frameLayout, progress, recyclerView);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                return frameLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rooted.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // The reset must happen before binding is nulled; LiveData keeps the last value, and
        // without the reset it would be redelivered to the next view's observers.
        EventListViewModel sa = getViewModel();
        sa.getLoadingEvents().setValue(ImportStateIdle.INSTANCE);
        sa.getEmptyEvents().setValue(ExportStateIdle.INSTANCE);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new adapter is built for each view, so it never refers to an old RecyclerView.
        this.projectsAdapter = new ProjectsAdapter(this.onProjectSelected, this.onProjectLongPressed);
        FragmentProjectsBinding fragmentProjectsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentProjectsBinding);
        RecyclerView recyclerView = fragmentProjectsBinding.recyclerView;
        ProjectsAdapter projectsAdapter = this.projectsAdapter;
        if (projectsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectsAdapter");
            throw null;
        }
        recyclerView.setAdapter(projectsAdapter);
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and are not doubled when it is recreated.
        getViewModel().getEvents().observe(getViewLifecycleOwner(), new ProjectEffectHandler(this, (byte) 3)::invoke);
        getViewModel().getSelectedEvents().observe(getViewLifecycleOwner(), new ProjectEffectHandler(this, (byte) 4)::invoke);
        getViewModel().getErrors().observe(getViewLifecycleOwner(), new ProjectEffectHandler(this, (byte) 5)::invoke);
        getViewModel().getLoadingEvents().observe(getViewLifecycleOwner(), new ProjectEffectHandler(this, (byte) 6)::invoke);
        getViewModel().getEmptyEvents().observe(getViewLifecycleOwner(), new ProjectEffectHandler(this, (byte) 7)::invoke);
    }
}
