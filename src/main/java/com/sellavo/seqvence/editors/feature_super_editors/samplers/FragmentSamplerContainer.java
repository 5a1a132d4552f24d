/*
 * Sampler counterpart of the rompler container: it inflates its own layout, requires a frame and a
 * fragment container, and stores the root and frame in the same RomplerContainerBinding class.
 * onViewCreated subscribes SamplerListener instances to the shared view model's soundRef and
 * isBusy, each through an ObserverWrapper built with tag 2. Observers follow the view lifecycle
 * owner, so a recreated view registers new ones and the old ones are removed automatically.
 */
package com.sellavo.seqvence.editors.feature_super_editors.samplers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.fragment.app.Fragment;
import unnamed.SamplerListener;
import unnamed.ObserverWrapper;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;

import unnamed.AutomationTrackViewModel;
import unnamed.RomplerContainerBinding;
import unnamed.TaggedDispatcher;

/**
 * Holds the sampler pager's frame (the panel area) and the keyboard (FragmentPadK, named in its
 * layout). On the view model's soundRef the sampler pager goes into the frame (SamplerListener);
 * isBusy hides it.
 */
public final class FragmentSamplerContainer extends Fragment {
	public RomplerContainerBinding binding;

	public final ViewModelLazy viewModel;

	public FragmentSamplerContainer() {
		// The view model is resolved lazily; the editor's, which the activity owns.
		viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class), () -> requireActivity().getViewModelStore(),
				() -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Calling getClass() rejects a null inflater with a NullPointerException.
		inflater.getClass();
		View rootView = inflater.inflate(2131492999, container, false);
		// Tracks the ID under test so the failure message can name the missing view.
		int missingId = 2131296763;
		FrameLayout fragmentContainerView = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296763);
		if (fragmentContainerView != null) {
			missingId = 2131297104;
			if ((FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131297104) != null) {
				LinearLayout root = (LinearLayout) rootView;
				binding = new RomplerContainerBinding(root, fragmentContainerView);
				return root;
			}
		}
		// Reached when either lookup fails; the message is built from the resource name of
		// missingId.
		TaggedDispatcher.throwNullPointer("Missing required view with ID: "
				.concat(rootView.getResources().getResourceName(missingId)));
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropped here so the fragment keeps no reference to a destroyed view.
		binding = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.getClass();
		ViewModelLazy viewModel = this.viewModel;
		// getValue() resolves the model through requireActivity(), which throws unless the
		// fragment is attached, so this must run after attachment as it does here.
		MutableLiveData soundRef = ((AutomationTrackViewModel) viewModel.getValue()).soundRef;
		LifecycleOwner owner = getViewLifecycleOwner();
		SamplerListener soundListener = new SamplerListener(this, (byte) 0);
		soundRef.observe(owner, new ObserverWrapper(soundListener, (byte) 2));
		MutableLiveData isBusy = ((AutomationTrackViewModel) viewModel.getValue()).isBusy;
		LifecycleOwner busyOwner = getViewLifecycleOwner();
		SamplerListener busyListener = new SamplerListener(this, (byte) 1);
		isBusy.observe(busyOwner, new ObserverWrapper(busyListener, (byte) 2));
	}
}
