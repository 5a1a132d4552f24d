package com.sellavo.seqvence.editors.feature_super_editors.drums;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.sellavo.seqvence.R;

import unnamed.AutomationTrackViewModel;
import unnamed.CoroutineFlow;
import unnamed.DrumsSelectionCallback;
import unnamed.EventChannel;
import unnamed.FragmentDrumsContainerBinding;
import unnamed.KnobCallback;
import unnamed.Lazy;
import unnamed.LazyKt;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ModeFactory;
import unnamed.ModeSupplier;
import unnamed.ObserverAdapter;
import unnamed.SharingMode;
import unnamed.StateSelector;
import unnamed.TaggedDispatcher;
import unnamed.ViewLookup;
import unnamed.ClassLookup;
import androidx.fragment.app.Fragment;
import unnamed.ClassReference;

/**
 * Hosts the drum selection frame and the pad fragment, and reacts to the view model's soundRef and
 * isBusy channels for as long as its view exists.
 */
public final class FragmentDrumsContainer extends Fragment {

    public FragmentDrumsContainerBinding binding;
    public final ViewModelLazy viewModel;

    public FragmentDrumsContainer() {
        super();
        ModeSupplier ownerSupplier = new ModeSupplier(this, (byte) 1);
        SharingMode mode = SharingMode.NONE;
        ModeFactory ownerFactory = new ModeFactory(ownerSupplier, (byte) 16);
        Lazy ownerLazy = LazyKt.lazy(mode, ownerFactory);
        ClassReference viewModelClass = ClassLookup.of(
            AutomationTrackViewModel.class);
        StateSelector storeProducer = new StateSelector(ownerLazy, (byte) 22);
        StateSelector extrasProducer = new StateSelector(ownerLazy, (byte) 23);
        KnobCallback factoryProducer = new KnobCallback(this, ownerLazy, (byte) 1);
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflated = inflater.inflate(R.layout.fragment_drums_container, container, false);
        // rid always holds the id being looked up, so the error message names the first required
        // view that is absent.
        int rid = R.id.drums_select_container;
        FrameLayout frameLayout = (FrameLayout) ViewLookup.find(inflated, R.id.drums_select_container);
        if (frameLayout != null) {
            rid = R.id.fragment_pad_p;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewLookup.find(inflated, R.id.fragment_pad_p);
            if (fragmentContainerView != null) {
                // Assumes the root of fragment_drums_container is a LinearLayout; any other root
                // type fails this cast.
                LinearLayout root = (LinearLayout) inflated;
                FragmentDrumsContainerBinding outer = new FragmentDrumsContainerBinding(
                    root, frameLayout);
                this.binding = outer;
                root.getClass();
                return root;
            }
        }
        TaggedDispatcher.throwNullPointer(
            "Missing required view with ID: " + inflated.getResources().getResourceName(rid));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Fragment checks this flag after onDestroyView and throws if the super contract was not
        // marked as met.
        super.onDestroyView();
        // binding is null from here until the next onCreateView, so nothing may use it outside the
        // view's lifetime.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        EventChannel soundRef = ((AutomationTrackViewModel) this.viewModel.getValue()).soundRef;
        // Both observers are bound to the view lifecycle, so they stop with the view and do not
        // pile up when the view is recreated.
        CoroutineFlow soundOwner = this.getViewLifecycleOwner();
        DrumsSelectionCallback soundCallback = new DrumsSelectionCallback(this, (byte) 0);
        soundRef.observe(soundOwner, new ObserverAdapter(soundCallback, (byte) 12));

        EventChannel isBusy = ((AutomationTrackViewModel) this.viewModel.getValue()).isBusy;
        CoroutineFlow busyOwner = this.getViewLifecycleOwner();
        DrumsSelectionCallback busyCallback = new DrumsSelectionCallback(this, (byte) 1);
        isBusy.observe(busyOwner, new ObserverAdapter(busyCallback, (byte) 12));
    }
}
