package com.sellavo.seqvence.editors.feature_super_editors.fragment_transport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

import androidx.fragment.app.Fragment;
import unnamed.AutomationTrackViewModel;
import unnamed.ButtonClickListener;
import unnamed.ClassInfo;
import unnamed.ClassLookup;
import unnamed.ClickedListener;
import unnamed.CoroutineLauncher;
import unnamed.DependencyHolder;
import unnamed.Errors;
import unnamed.FipsMode;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyValue;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ObserverWrapper;
import unnamed.OwnerFactoryLambda;
import unnamed.OwnerProducerLambda;
import unnamed.OwnerStoreLambda;
import unnamed.ProducedFactoryLambda;
import unnamed.ProducedStoreLambda;
import unnamed.TransportDispatcher;
import unnamed.TransportObserver;
import unnamed.TransportRefreshLoop;
import unnamed.TransportViewModel;
import unnamed.ViewCaptions;
import unnamed.ViewLookup;

/**
 * Transport bar with mode, record, start and stop buttons plus recording and tick texts. Their
 * state comes from TransportViewModel.
 */
public final class FragmentTransport extends Fragment {
    public DependencyHolder binding;
    public final ViewModelLazy transportViewModel;
    public final ViewModelLazy editorViewModel;

    public FragmentTransport() {
        super();
        // both view models are created lazily on first access
        TransportDispatcher ownerSource = new TransportDispatcher(this, (byte) 14);
        TransportDispatcher ownerProducer = new TransportDispatcher(ownerSource, (byte) 15);
        LazyMode mode = LazyMode.NONE;
        LazyValue owner = LazyFactory.create(mode, ownerProducer);
        // Store, extras and factory producers all go through the same lazily created owner, so the
        // view model is looked up in a single store.
        ClassInfo transportClass = ClassLookup.forClass(TransportViewModel.class);
        OwnerStoreLambda storeProducer = new OwnerStoreLambda(owner, (byte) 18);
        OwnerStoreLambda extrasProducer = new OwnerStoreLambda(owner, (byte) 19);
        OwnerFactoryLambda factoryProducer = new OwnerFactoryLambda(this, owner, (byte) 5);
        this.transportViewModel = new ViewModelLazy(transportClass, storeProducer, factoryProducer, extrasProducer);
        ViewCaptions editorOwnerSource = new ViewCaptions(this, (byte) 1);
        LazyValue editorOwner = LazyFactory.create(mode, new OwnerProducerLambda(editorOwnerSource, (byte) 16));
        ClassInfo editorClass = ClassLookup.forClass(AutomationTrackViewModel.class);
        ProducedStoreLambda editorStoreProducer = new ProducedStoreLambda(editorOwner, (byte) 22);
        ProducedStoreLambda editorExtrasProducer = new ProducedStoreLambda(editorOwner, (byte) 23);
        ProducedFactoryLambda editorFactoryProducer = new ProducedFactoryLambda(this, editorOwner, (byte) 1);
        this.editorViewModel = new ViewModelLazy(editorClass, editorStoreProducer, editorFactoryProducer, editorExtrasProducer);
    }

    public final TransportViewModel getTransportViewModel() {
        return (TransportViewModel) this.transportViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View root = inflater.inflate(2131493022, container, false);
        // missingId always names the view about to be looked up. Each lookup runs only if the one
        // before succeeded, so the error reports the first missing view.
        int missingId = 2131296501;
        ImageButtonChecked modeButton = (ImageButtonChecked) ViewLookup.findChildById(root, 2131296501);
        if (modeButton != null) {
            missingId = 2131296503;
            ImageButtonChecked recordButton = (ImageButtonChecked) ViewLookup.findChildById(root, 2131296503);
            if (recordButton != null) {
                missingId = 2131296576;
                ImageButton startButton = (ImageButton) ViewLookup.findChildById(root, 2131296576);
                if (startButton != null) {
                    missingId = 2131296577;
                    ImageButton stopButton = (ImageButton) ViewLookup.findChildById(root, 2131296577);
                    if (stopButton != null) {
                        missingId = 2131297346;
                        TextView recordingText = (TextView) ViewLookup.findChildById(root, 2131297346);
                        if (recordingText != null) {
                            missingId = 2131297355;
                            TextView tickText = (TextView) ViewLookup.findChildById(root, 2131297355);
                            if (tickText != null) {
                                // The inflated root must be a LinearLayout; anything else throws
                                // ClassCastException.
                                LinearLayout layout = (LinearLayout) root;
                                this.binding = new DependencyHolder(layout, modeButton, recordButton, startButton, stopButton, recordingText, tickText, (byte) 6);
                                layout.getClass();
                                return layout;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child is missing. The message carries that view's resource
        // name.
        Errors.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views when they are destroyed. Until onCreateView runs
        // again, the getClass checks in onViewCreated would throw.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // Throws NullPointerException if onCreateView did not set the binding.
        DependencyHolder binding = this.binding;
        binding.getClass();
        ((ImageButton) binding.startButton).setOnClickListener(new ButtonClickListener(this, (byte) 0));
        binding = this.binding;
        binding.getClass();
        ((ImageButton) binding.stopButton).setOnClickListener(new ButtonClickListener(this, (byte) 1));
        binding = this.binding;
        binding.getClass();
        ((ImageButtonChecked) binding.modeButton).setClickedListener(new ClickedListener(this, (byte) 2));
        binding = this.binding;
        binding.getClass();
        ((ImageButtonChecked) binding.recordButton).setClickedListener(new ClickedListener(this, (byte) 3));
        binding = this.binding;
        binding.getClass();
        ((android.widget.TextView) binding.recordingText).setOnClickListener(new ButtonClickListener(this, (byte) 2));
        // Observers use the view lifecycle owner, not the fragment, so they stop with the view and
        // are not registered twice when the view is recreated.
        this.getTransportViewModel().transportState.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportObserver(this, (byte) 2), (byte) 7));
        this.getTransportViewModel().recordArmed.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportObserver(this, (byte) 3), (byte) 7));
        this.getTransportViewModel().stopEnabled.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportObserver(this, (byte) 4), (byte) 7));
        this.getTransportViewModel().tick.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportObserver(this, (byte) 5), (byte) 7));
        this.getTransportViewModel().mode.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportObserver(this, (byte) 0), (byte) 7));
        this.getTransportViewModel().recording.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportObserver(this, (byte) 1), (byte) 7));
        // The refresh loop is launched in a scope taken from the view lifecycle owner, so it is
        // tied to the view rather than the fragment.
        CoroutineLauncher.launch(FipsMode.lifecycleScope(this.getViewLifecycleOwner()), null, new TransportRefreshLoop(this, null, (byte) 1), 3);
    }
}
