/*
 * Connects a ViewNavigatorGroup overview widget to the LayoutViewModel scoped to the host
 * activity. onCreateView inflates and binds the layout, and onViewCreated then registers this
 * fragment as the navigator's viewport listener, sets the bar length from the project clock,
 * starts a NavigatorRefreshLoop and subscribes to the model's LiveData. Data flows both ways:
 * model updates set the navigator's scene, viewport, active state and progress, and viewport
 * gestures from the navigator go back through clampViewport. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.sellavo.seqvence.editors.feature_super_editors.arranger;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.BeatTimer;
import unnamed.ClockState;
import unnamed.Event;
import unnamed.FragmentArrangerGridBinding;
import unnamed.LayoutViewModel;
import unnamed.NavigatorRefreshLoop;
import unnamed.TaggedDispatcher;
import unnamed.ViewportChangeListener;

/**
 * Fragment hosting the arranger's navigator view.
 */
public final class FragmentArrangerNavigator extends Fragment implements ViewportChangeListener {
    
    public final BeatTimer stateHolder;
    public FragmentArrangerGridBinding binding;
    /**
     * Starts true and is set true again on every gridOverlay emission; nothing in this class sets
     * it false.
     */
    public boolean shouldRestore;
    public final ViewModelLazy viewModelLazy;
    
    /**
     * The lambdas call requireActivity only when the view model is first read, so getViewModel
     * must not run before the fragment is attached, or requireActivity throws
     * IllegalStateException.
     */
    public FragmentArrangerNavigator() {
        // The arranger editor's view model, shared through the activity.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LayoutViewModel.class),
                () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(),
                () -> requireActivity().getDefaultViewModelCreationExtras());
        stateHolder = new BeatTimer();
        shouldRestore = true;
    }
    
    /**
     * Intermediate and final viewport changes are handled the same way; both go through
     * clampViewport.
     */
    @Override
    public final void onViewportChanged(RectF rect) {
        getViewModel().clampViewport(rect);
    }
    
    /**
     * The lazy resolves the view model on first access and returns that same instance afterwards.
     */
    public final LayoutViewModel getViewModel() {
        return (LayoutViewModel) viewModelLazy.getValue();
    }
    
    
    @Override
    public final void onViewportChangeFinished(RectF rect) {
        getViewModel().clampViewport(rect);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_arranger_grid, container, false);
        int i = R.id.arranger_grid;
        ViewNavigatorGroup viewNavigatorGroup = (ViewNavigatorGroup) ViewBindings.findChildViewById(inflate, R.id.arranger_grid);
        if (viewNavigatorGroup != null) {
            // The cast requires the layout's root to be a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) inflate;
            this.binding = new FragmentArrangerGridBinding(linearLayout, viewNavigatorGroup);
            return linearLayout;
        }
        // The error names the missing id by its resource name, for example the arranger_grid
        // entry.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // may live on, for example on the back stack.
        this.binding = null;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The binding is read without a null check; it relies on onCreateView having just set it.
        FragmentArrangerGridBinding navigatorBinding = this.binding;
        navigatorBinding.navigatorGroup.setViewportChangeListener(this);
        ClockState timeSignature = getViewModel().project.clock;
        FragmentArrangerGridBinding navigatorBinding2 = this.binding;
        // Bar length is read from the clock once per view creation and is not observed for later
        // changes.
        navigatorBinding2.navigatorGroup.setMeasureLength(timeSignature.barLength);
        NavigatorRefreshLoop navigatorRefreshLoop = new NavigatorRefreshLoop(this);
        // The loop runs in the view lifecycle scope, so it is cancelled with the view and started
        // again when a new view is created.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, navigatorRefreshLoop);
        // Observers are tied to the view lifecycle owner. They are removed when the view is
        // destroyed, so a recreated view does not collect duplicate observers.
        // The whole arrangement is the navigator's scene, the editor's visible window its viewport.
        getViewModel().contentSize.observe(getViewLifecycleOwner(), rect -> this.binding.navigatorGroup.setSceneBounds((RectF) rect));
        getViewModel().visibleRect.observe(getViewLifecycleOwner(), rect -> this.binding.navigatorGroup.setViewPort((RectF) rect));
        // The arrangement changed: its preview is drawn again.
        getViewModel().gridOverlay.observe(getViewLifecycleOwner(), unit -> this.shouldRestore = true);
        // The playhead shows while playback runs, at the tick just played.
        getViewModel().gridEnabled.observe(getViewLifecycleOwner(), playing -> this.binding.navigatorGroup.setActive((Boolean) playing));
        // peekContent is used here, and a null content leaves the navigator's progress unchanged;
        // the Integer position becomes the float progress.
        getViewModel().zoomEvent.observe(getViewLifecycleOwner(), event -> {
            Object position = ((Event) event).peekContent();
            if (position != null) {
                this.binding.navigatorGroup.setProgress(((Integer) position).floatValue());
            }
        });
    }
}
