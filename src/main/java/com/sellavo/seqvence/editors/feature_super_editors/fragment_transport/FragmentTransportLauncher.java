package com.sellavo.seqvence.editors.feature_super_editors.fragment_transport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

import androidx.fragment.app.Fragment;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.ClickHandler;
import unnamed.Coroutines;
import unnamed.Errors;
import unnamed.Event;
import unnamed.ExportService;
import unnamed.FactoryProducer;
import unnamed.LazyFactory;
import unnamed.LazyValue;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LifecycleScopes;
import unnamed.NotificationOptInViewModel;
import unnamed.ObserverWrapper;
import unnamed.OwnerProducer;
import unnamed.PlaybackState;
import unnamed.ProducerWrapper;
import unnamed.RecordingState;
import unnamed.SharingMode;
import unnamed.StoreProducer;
import unnamed.TempoPresenter;
import unnamed.TransportAction;
import unnamed.TransportClickListener;
import unnamed.TransportConfig;
import unnamed.TransportController;
import unnamed.TransportLauncherCoroutine;
import unnamed.TransportStateHandler;
import unnamed.Unreachable;
import unnamed.ViewLookup;

/**
 * Hosts the transport controls. `binding` is set only between onCreateView and onDestroyView, so
 * any code that touches it must run while the view exists.
 */
public final class FragmentTransportLauncher extends Fragment {

    public final ViewModelLazy transportViewModel;
    public final ViewModelLazy sharedViewModel;

    public ExportService binding;

    /**
     * The store, extras and factory producers share one lazy owner value, so all three resolve
     * against the same owner. Neither view model is fetched until its getValue is first called.
     */
    public FragmentTransportLauncher() {
        OwnerProducer ownerProducer = new OwnerProducer(this, (byte) 3);
        ProducerWrapper ownerWrapper = new ProducerWrapper(ownerProducer, (byte) 18);
        LazyValue ownerLazy = LazyFactory.lazy(SharingMode.NONE, ownerWrapper);
        ClassReference transportClass = ClassReferences.of(TempoPresenter.class);
        StoreProducer storeProducer = new StoreProducer(ownerLazy, (byte) 22);
        StoreProducer extrasProducer = new StoreProducer(ownerLazy, (byte) 23);
        FactoryProducer factoryProducer = new FactoryProducer(this, ownerLazy, (byte) 7);
        transportViewModel = new ViewModelLazy(transportClass, storeProducer, factoryProducer, extrasProducer);
        ClassReference sharedClass = ClassReferences.of(NotificationOptInViewModel.class);
        OwnerProducer sharedStoreProducer = new OwnerProducer(this, (byte) 0);
        OwnerProducer sharedExtrasProducer = new OwnerProducer(this, (byte) 1);
        OwnerProducer sharedFactoryProducer = new OwnerProducer(this, (byte) 2);
        sharedViewModel = new ViewModelLazy(sharedClass, sharedStoreProducer, sharedFactoryProducer, sharedExtrasProducer);
    }

    public final TempoPresenter getTransportViewModel() {
        return (TempoPresenter) transportViewModel.getValue();
    }

    /**
     * Acts on the transport state by ordinal. 0 does nothing and 1 stops at once. 2 also stops at
     * once, unless synchro is running, in which case the stop is handed to the shared view model.
     * Any other ordinal is treated as impossible.
     */
    public final void onStopClicked() {
        TempoPresenter viewModel = getTransportViewModel();
        TransportController transport = viewModel.transport;
        int ordinal = transport.state.ordinal();
        TransportAction action = TransportAction.NO_ACTION;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // No state beyond the three handled above is expected, so the return here is
                    // never meant to run.
                    Unreachable.raise();
                    return;
                }
                // A synchronized transport has to be stopped through the shared view model
                if (viewModel.synchro.isRunning()) {
                    action = TransportAction.NEED_SYNCHRO_STOP;
                } else {
                    transport.stop();
                }
            } else {
                transport.stop();
            }
        }
        switch (action) {
            // A new Event is posted on every tap so each tap counts as its own stop request. Both
            // local states become STOPPING, not stopped, because the transport itself was not
            // stopped here.
            case NEED_SYNCHRO_STOP:
                ((NotificationOptInViewModel) sharedViewModel.getValue()).stopEvents.setValue(new Event(new Object()));
                getTransportViewModel().transportState.setValue(PlaybackState.STOPPING);
                getTransportViewModel().recordState.setValue(RecordingState.STOPPING);
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container: the fragment returns the root and the framework attaches
        // it.
        View viewRoot = inflater.inflate(2131493024, container, false);
        // `id` always holds the ID being looked up, so the failure message names the first missing
        // child.
        int id;
        id = 2131296501;
        ImageButtonChecked checked = (ImageButtonChecked) ViewLookup.findChildView(viewRoot, 2131296501);
        if ((ImageButtonChecked) checked != null) {
            id = 2131296532;
            ImageButton recordButton = (ImageButton) ViewLookup.findChildView(viewRoot, 2131296532);
            if ((ImageButton) recordButton != null) {
                id = 2131296784;
                FrameLayout container1 = (FrameLayout) ViewLookup.findChildView(viewRoot, 2131296784);
                if ((FrameLayout) container1 != null) {
                    id = 2131297142;
                    ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(viewRoot, 2131297142);
                    if ((ProgressBar) progressBar != null) {
                        id = 2131297323;
                        TextView labelView = (TextView) ViewLookup.findChildView(viewRoot, 2131297323);
                        if ((TextView) labelView != null) {
                            id = 2131297346;
                            TextView captionView = (TextView) ViewLookup.findChildView(viewRoot, 2131297346);
                            if ((TextView) captionView != null) {
                                id = 2131297478;
                                ViewSongRecording recording = (ViewSongRecording) ViewLookup.findChildView(viewRoot, 2131297478);
                                if ((ViewSongRecording) recording != null) {
                                    LinearLayout root;
                                    // The layout root must be a LinearLayout for this cast to
                                    // hold.
                                    binding = new ExportService(root = (LinearLayout) viewRoot, checked, recordButton, container1, progressBar, labelView, captionView, recording);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; any use of binding after this point
        // finds null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The container is hidden when the config reports loaded, and shown otherwise.
        boolean isLoading = ((TransportConfig) ((NotificationOptInViewModel) sharedViewModel.getValue()).config.getValue()).loaded.isLoaded();
        ((FrameLayout) binding.container).setVisibility(isLoading ? View.GONE : View.VISIBLE);
        ((ImageButton) binding.recordButton).setOnClickListener(new TransportClickListener(this, (byte) 0));
        ((ImageButtonChecked) binding.checked).setClickedListener(new ClickHandler(this, (byte) 18));
        ((TextView) binding.labelView).setOnClickListener(new TransportClickListener(this, (byte) 2));
        ((TextView) binding.captionView).setOnClickListener(new TransportClickListener(this, (byte) 3));
        ((ViewSongRecording) binding.recording).getBinding().recordButton.setOnClickListener(new TransportClickListener(this, (byte) 4));
        ((ViewSongRecording) binding.recording).getBinding().container.setOnClickListener(new TransportClickListener(this, (byte) 5));
        ((FrameLayout) binding.container).setOnClickListener(new TransportClickListener(this, (byte) 1));

        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // afresh each time the view is recreated, without piling up.
        getTransportViewModel().positionText.observe(getViewLifecycleOwner(), new ObserverWrapper(new TransportStateHandler(this, (byte) 0), (byte) 9));
        getTransportViewModel().recordState.observe(getViewLifecycleOwner(), new ObserverWrapper(new TransportStateHandler(this, (byte) 1), (byte) 9));
        getTransportViewModel().transportState.observe(getViewLifecycleOwner(), new ObserverWrapper(new TransportStateHandler(this, (byte) 2), (byte) 9));
        getTransportViewModel().statusText.observe(getViewLifecycleOwner(), new ObserverWrapper(new TransportStateHandler(this, (byte) 3), (byte) 9));
        getTransportViewModel().bpmText.observe(getViewLifecycleOwner(), new ObserverWrapper(new TransportStateHandler(this, (byte) 4), (byte) 9));
        ((NotificationOptInViewModel) sharedViewModel.getValue()).outcomes.observe(getViewLifecycleOwner(), new ObserverWrapper(new TransportStateHandler(this, (byte) 5), (byte) 9));
        getTransportViewModel().errorEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new TransportStateHandler(this, (byte) 6), (byte) 9));
        // Runs in the view's lifecycle scope, so it is cancelled together with the view.
        Coroutines.launch(LifecycleScopes.scopeOf(getViewLifecycleOwner()), null, new TransportLauncherCoroutine(this, null, (byte) 2), 3);
    }
}
