/*
 * Inflates the drums editor layout, checks that the drum selection frame and the pad fragment
 * container are both present, and holds a binding to them only while the view exists. Once the
 * view is created, it subscribes two DrumsSelectionCallback instances, tagged 0 and 1, to the
 * shared AutomationTrackViewModel's soundRef and isBusy. Both subscriptions are tied to the view
 * lifecycle, so they end when the view is destroyed.
 */
package com.sellavo.seqvence.editors.feature_super_editors.drums;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.sellavo.seqvence.R;

import androidx.fragment.app.Fragment;
import unnamed.ObserverWrapper;
import unnamed.DrumsSelectionCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;

import unnamed.AutomationTrackViewModel;
import unnamed.FragmentDrumsContainerBinding;
import unnamed.TaggedDispatcher;

/**
 * Hosts the drum selection frame (the drum sample pager's place) and the pad fragment (FragmentPadP,
 * named in its layout). On the view model's soundRef the drum sample pager goes into the frame
 * (DrumsSelectionCallback); isBusy hides it.
 */
public final class FragmentDrumsContainer extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists and
     * must not be used outside that window.
     */
    public FragmentDrumsContainerBinding binding;
    /**
     * Resolved lazily on first getValue, which calls requireActivity, so it may only be read while
     * the fragment is attached. The activity-scoped store gives FragmentPadP the same instance
     * when both are hosted by one activity.
     */
    public final ViewModelLazy viewModel;

    public FragmentDrumsContainer() {
        super();
        // The editor's view model, which the activity owns.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class), () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflated = inflater.inflate(R.layout.fragment_drums_container, container, false);
        // rid follows the id being checked, so the error message names the first child that was
        // not found.
        int rid = R.id.drums_select_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflated, R.id.drums_select_container);
        if (frameLayout != null) {
            rid = R.id.fragment_pad_p;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(inflated, R.id.fragment_pad_p);
            if (fragmentContainerView != null) {
                // The layout root must be a LinearLayout. The binding stores only the root and the
                // selection frame; the pad container is checked for presence but not kept.
                LinearLayout root = (LinearLayout) inflated;
                FragmentDrumsContainerBinding outer = new FragmentDrumsContainerBinding(
                    root, frameLayout);
                this.binding = outer;
                root.getClass();
                return root;
            }
        }
        // Reached when either child view is absent, with the resource name of the id held in rid.
        TaggedDispatcher.throwNullPointer(
            "Missing required view with ID: " + inflated.getResources().getResourceName(rid));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be released while the fragment itself may
        // outlive its view on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // Observing with getViewLifecycleOwner removes these observers with the view, so each
        // onViewCreated registers a fresh pair without piling up old ones.
        MutableLiveData soundRef = ((AutomationTrackViewModel) this.viewModel.getValue()).soundRef;
        LifecycleOwner soundOwner = this.getViewLifecycleOwner();
        DrumsSelectionCallback soundCallback = new DrumsSelectionCallback(this, (byte) 0);
        soundRef.observe(soundOwner, new ObserverWrapper(soundCallback, (byte) 12));

        MutableLiveData isBusy = ((AutomationTrackViewModel) this.viewModel.getValue()).isBusy;
        LifecycleOwner busyOwner = this.getViewLifecycleOwner();
        DrumsSelectionCallback busyCallback = new DrumsSelectionCallback(this, (byte) 1);
        isBusy.observe(busyOwner, new ObserverWrapper(busyCallback, (byte) 12));
    }
}
