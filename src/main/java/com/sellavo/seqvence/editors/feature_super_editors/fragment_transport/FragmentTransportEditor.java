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
import unnamed.CheckedListener;
import unnamed.ClassInfo;
import unnamed.ClassLookup;
import unnamed.CoroutineLauncher;
import unnamed.EditorRefreshLoop;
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
import unnamed.PatternViewModel;
import unnamed.ProducedFactoryLambda;
import unnamed.ProducedStoreLambda;
import unnamed.TransportButtonListener;
import unnamed.TransportDispatcher;
import unnamed.TransportViewBinder;
import unnamed.TransportViewModel;
import unnamed.ViewCaptions;
import unnamed.ViewLookup;

/**
 * Transport bar for the pattern editor. It has mode, record and start buttons plus recording and
 * tick texts, with no stop button. Its state comes from TransportViewModel.
 */
public final class FragmentTransportEditor extends Fragment {
    public ViewModelLazy binding;
    public final ViewModelLazy transportViewModel;
    public final ViewModelLazy editorViewModel;

    public FragmentTransportEditor() {
        super();
        // both view models are created lazily on first access
        TransportDispatcher ownerSource = new TransportDispatcher(this, (byte) 16);
        TransportDispatcher ownerProducer = new TransportDispatcher(ownerSource, (byte) 17);
        LazyMode mode = LazyMode.NONE;
        LazyValue owner = LazyFactory.create(mode, ownerProducer);
        // Store, extras and factory producers all go through the same lazily created owner, so the
        // view model is looked up in a single store.
        ClassInfo transportClass = ClassLookup.forClass(TransportViewModel.class);
        OwnerStoreLambda storeProducer = new OwnerStoreLambda(owner, (byte) 20);
        OwnerStoreLambda extrasProducer = new OwnerStoreLambda(owner, (byte) 21);
        OwnerFactoryLambda factoryProducer = new OwnerFactoryLambda(this, owner, (byte) 6);
        this.transportViewModel = new ViewModelLazy(transportClass, storeProducer, factoryProducer, extrasProducer);
        ViewCaptions editorOwnerSource = new ViewCaptions(this, (byte) 0);
        LazyValue editorOwner = LazyFactory.create(mode, new OwnerProducerLambda(editorOwnerSource, (byte) 15));
        ClassInfo editorClass = ClassLookup.forClass(PatternViewModel.class);
        ProducedStoreLambda editorStoreProducer = new ProducedStoreLambda(editorOwner, (byte) 20);
        ProducedStoreLambda editorExtrasProducer = new ProducedStoreLambda(editorOwner, (byte) 21);
        ProducedFactoryLambda editorFactoryProducer = new ProducedFactoryLambda(this, editorOwner, (byte) 0);
        this.editorViewModel = new ViewModelLazy(editorClass, editorStoreProducer, editorFactoryProducer, editorExtrasProducer);
    }

    public final TransportViewModel getTransportViewModel() {
        return (TransportViewModel) this.transportViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View root = inflater.inflate(2131493023, container, false);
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
                    missingId = 2131297346;
                    TextView recordingText = (TextView) ViewLookup.findChildById(root, 2131297346);
                    if (recordingText != null) {
                        missingId = 2131297355;
                        TextView tickText = (TextView) ViewLookup.findChildById(root, 2131297355);
                        if (tickText != null) {
                            // The inflated root must be a LinearLayout; anything else throws
                            // ClassCastException.
                            LinearLayout layout = (LinearLayout) root;
                            this.binding = new ViewModelLazy(layout, modeButton, recordButton, startButton, recordingText, tickText, (byte) 6);
                            layout.getClass();
                            return layout;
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
        ViewModelLazy binding = this.binding;
        binding.getClass();
        ((ImageButton) binding.startButton).setOnClickListener(new TransportButtonListener(this, (byte) 0));
        binding = this.binding;
        binding.getClass();
        ((ImageButtonChecked) binding.modeButton).setClickedListener(new CheckedListener(this, (byte) 0));
        binding = this.binding;
        binding.getClass();
        ((ImageButtonChecked) binding.recordButton).setClickedListener(new CheckedListener(this, (byte) 1));
        binding = this.binding;
        binding.getClass();
        ((android.widget.TextView) binding.recordingText).setOnClickListener(new TransportButtonListener(this, (byte) 1));
        // Observers use the view lifecycle owner, so they stop with the view. Unlike the main
        // transport bar, there is no stopEnabled observer, since this layout has no stop button.
        this.getTransportViewModel().transportState.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportViewBinder(this, (byte) 0), (byte) 8));
        this.getTransportViewModel().recordArmed.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportViewBinder(this, (byte) 1), (byte) 8));
        this.getTransportViewModel().tick.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportViewBinder(this, (byte) 2), (byte) 8));
        this.getTransportViewModel().mode.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportViewBinder(this, (byte) 3), (byte) 8));
        this.getTransportViewModel().recording.observe(this.getViewLifecycleOwner(), new ObserverWrapper(new TransportViewBinder(this, (byte) 4), (byte) 8));
        // The refresh loop is launched in a scope taken from the view lifecycle owner, so it is
        // tied to the view rather than the fragment.
        CoroutineLauncher.launch(FipsMode.lifecycleScope(this.getViewLifecycleOwner()), null, new EditorRefreshLoop(this, null, (byte) 1), 3);
    }
}
