package com.sellavo.seqvence.editors.feature_super_editors.samplers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.fragment.app.Fragment;
import unnamed.AutomationTrackViewModel;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.DispatchHolder;
import unnamed.FactoryProducer;
import unnamed.FragmentProducer;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.LazyValueProducer;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LifecycleHolder;
import unnamed.LiveEvent;
import unnamed.ObserverWrapper;
import unnamed.OwnerProducer;
import unnamed.SamplerListener;
import unnamed.SharingMode;
import unnamed.TaggedDispatcher;
import unnamed.ViewBindings;

/**
 * Observes the view model's soundRef and isBusy events for as long as this fragment's view exists.
 */
public final class FragmentSamplerContainer extends Fragment {
	public DispatchHolder binding;

	public final ViewModelLazy viewModel;

	public FragmentSamplerContainer() {
		// The view model is resolved lazily from the owner supplied by this fragment.
		FragmentProducer fragmentProducer = new FragmentProducer(this, (byte) 1);
		OwnerProducer ownerProducer = new OwnerProducer(fragmentProducer, (byte) 16);
		Lazy owner = LazyKt.lazy(SharingMode.NONE, ownerProducer);
		ClassReference viewModelClass = ClassReferences.forClass(AutomationTrackViewModel.class);
		LazyValueProducer storeProducer = new LazyValueProducer(owner, (byte) 22);
		LazyValueProducer extrasProducer = new LazyValueProducer(owner, (byte) 23);
		FactoryProducer factoryProducer = new FactoryProducer(this, owner, (byte) 1);
		viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater.getClass();
		// The root is inflated unattached and must be a LinearLayout, because the cast below
		// assumes it.
		View rootView = inflater.inflate(2131492999, container, false);
		// missingId follows the lookup in progress, so the error names the first view absent from
		// the layout.
		int missingId = 2131296763;
		FrameLayout fragmentContainerView = (FrameLayout) ViewBindings.findChildView(rootView, 2131296763);
		if (fragmentContainerView != null) {
			missingId = 2131297104;
			// This view is only checked for presence; the holder keeps just the root and the
			// frame.
			if ((FragmentContainerView) ViewBindings.findChildView(rootView, 2131297104) != null) {
				LinearLayout root = (LinearLayout) rootView;
				binding = new DispatchHolder(root, fragmentContainerView, (byte) 15);
				return root;
			}
		}
		// Reached only when one of the two views is absent; the message carries that view's
		// resource name.
		TaggedDispatcher.throwNullPointer("Missing required view with ID: "
				.concat(rootView.getResources().getResourceName(missingId)));
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding holds no views between this call and the next onCreateView.
		binding = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.getClass();
		ViewModelLazy viewModel = this.viewModel;
		// onViewCreated runs after onCreateView, so the views exist before either listener is
		// registered.
		LiveEvent soundRef = ((AutomationTrackViewModel) viewModel.getValue()).soundRef;
		LifecycleHolder owner = getViewLifecycleOwner();
		SamplerListener soundListener = new SamplerListener(this, (byte) 0);
		soundRef.observe(owner, new ObserverWrapper(soundListener, (byte) 2));
		LiveEvent isBusy = ((AutomationTrackViewModel) viewModel.getValue()).isBusy;
		LifecycleHolder busyOwner = getViewLifecycleOwner();
		SamplerListener busyListener = new SamplerListener(this, (byte) 1);
		isBusy.observe(busyOwner, new ObserverWrapper(busyListener, (byte) 2));
	}
}
