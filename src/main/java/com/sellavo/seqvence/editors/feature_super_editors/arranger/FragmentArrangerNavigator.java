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
import unnamed.BeatTimer;
import unnamed.ContentObserver;
import unnamed.CoroutineLauncher;
import unnamed.EventHandler;
import unnamed.LayoutViewModel;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LifecycleScopes;
import unnamed.Logger3;
import unnamed.NavigatorBinding;
import unnamed.NavigatorRefreshLoop;
import unnamed.Observer;
import unnamed.ProjectStore;
import unnamed.Reflection;
import unnamed.TimeSignature;
import unnamed.ViewBindings;
import unnamed.ViewModelLambda;
import unnamed.ViewportChangeListener;

/**
 * Fragment hosting the arranger's navigator view.
 */
public final class FragmentArrangerNavigator extends Fragment implements ViewportChangeListener {
    
    public final BeatTimer stateHolder;
    public NavigatorBinding binding;
    public ProjectStore navigatorCallback;
    public boolean shouldRestore;
    public final ViewModelLazy viewModelLazy;
    
    public FragmentArrangerNavigator() {
        viewModelLazy = new ViewModelLazy(Reflection.kClassOf(LayoutViewModel.class),
                new ViewModelLambda(this, (byte) 0),
                new ViewModelLambda(this, (byte) 2),
                new ViewModelLambda(this, (byte) 1));
        stateHolder = new BeatTimer();
        shouldRestore = true;
    }
    
    /**
     * Both viewport callbacks forward the rect to the same view model call, so a resize and a drag
     * follow the same limits.
     */
    @Override
    public final void onViewportChanged(RectF rect) {
        getViewModel().clampViewport(rect);
    }
    
    public final LayoutViewModel getViewModel() {
        return (LayoutViewModel) viewModelLazy.getValue();
    }
    
    
    @Override
    public final void onViewportMoved(RectF rect) {
        getViewModel().clampViewport(rect);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_arranger_grid, container, false);
        int i = R.id.arranger_grid;
        ViewNavigatorGroup viewNavigatorGroup = (ViewNavigatorGroup) ViewBindings.findChildViewById(inflate, R.id.arranger_grid);
        if (viewNavigatorGroup != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            NavigatorBinding navigatorBinding = new NavigatorBinding();
            navigatorBinding.wrapped = viewNavigatorGroup;
            this.binding = navigatorBinding;
            return linearLayout;
        }
        // Reached only when the layout has no grid child; the message names the missing id.
        Logger3.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }
    
    @Override
    public final void onDestroyView() {
        // The binding is dropped so this fragment stops referencing the destroyed view tree; it
        // stays null until the next onCreateView.
        super.onDestroyView();
        this.binding = null;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The binding is non-null here because onCreateView set it just before this callback.
        NavigatorBinding navigatorBinding = this.binding;
        ((ViewNavigatorGroup) navigatorBinding.wrapped).setViewportChangeListener(this);
        // The measure length is read once, when the view is created.
        TimeSignature timeSignature = getViewModel().project.timeSignature;
        NavigatorBinding navigatorBinding2 = this.binding;
        ((ViewNavigatorGroup) navigatorBinding2.wrapped).setMeasureLength(timeSignature.measureLength);
        NavigatorRefreshLoop navigatorRefreshLoop = new NavigatorRefreshLoop(this, null, (byte) 1);
        // Launched in the view lifecycle scope, so the refresh loop ends with the view rather than
        // with the fragment.
        CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(getViewLifecycleOwner()), null, navigatorRefreshLoop, 3);
        // Observers are tied to the view lifecycle owner. They are removed when the view is
        // destroyed, so a recreated view does not collect duplicate observers.
        getViewModel().contentSize.observe(getViewLifecycleOwner(), new Observer(new EventHandler(this, (byte) 0), (byte) 3));
        getViewModel().visibleRect.observe(getViewLifecycleOwner(), new Observer(new EventHandler(this, (byte) 1), (byte) 3));
        getViewModel().gridOverlay.observe(getViewLifecycleOwner(), new ContentObserver(this, (byte) 1));
        getViewModel().gridEnabled.observe(getViewLifecycleOwner(), new Observer(new EventHandler(this, (byte) 2), (byte) 3));
        getViewModel().zoomEvent.observe(getViewLifecycleOwner(), new Observer(new EventHandler(this, (byte) 3), (byte) 3));
    }
}
