/*
 * Same flow as FragmentTransport for the pattern editor's layout. onCreateView looks up five child
 * views and builds a TransportBinding with an empty stop slot. onViewCreated wires the start, mode
 * and record clicks to TransportViewModel and hands five of its LiveData fields to
 * TransportViewBinder observers. It then starts a TransportRefreshLoop on the view lifecycle.
 * binding holds views only from onCreateView until onDestroyView clears it.
 */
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
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import unnamed.PatternViewModel;
import unnamed.TaggedDispatcher;
import unnamed.TransportBinding;
import unnamed.TransportRefreshLoop;
import unnamed.TransportViewBinder;
import unnamed.TransportViewModel;

/**
 * Transport bar for the pattern editor. It has mode, record and start buttons plus recording and
 * tick texts, with no stop button. Its state comes from TransportViewModel, shown through
 * TransportViewBinder.
 */
public final class FragmentTransportEditor extends Fragment {
    public TransportBinding binding;
    public final ViewModelLazy transportViewModel;
    public final ViewModelLazy editorViewModel;

    public FragmentTransportEditor() {
        super();
        // both view models are created lazily on first access
        this.transportViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TransportViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        // The pattern editor's view model, which the activity owns.
        this.editorViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PatternViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    /**
     * The first call creates the view model in this fragment's own store, separate from the
     * activity-scoped PatternViewModel. Later calls return the same instance.
     */
    public final TransportViewModel getTransportViewModel() {
        return (TransportViewModel) this.transportViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // A different layout from FragmentTransport, but the views it shares with it are found
        // under the same ids.
        View root = inflater.inflate(2131493023, container, false);
        // Tracks the id being looked up, so the error below names the first view that is missing.
        // The chain has no stop button step.
        int missingId = 2131296501;
        ImageButtonChecked modeButton = (ImageButtonChecked) ViewBindings.findChildViewById(root, 2131296501);
        if (modeButton != null) {
            missingId = 2131296503;
            ImageButtonChecked recordButton = (ImageButtonChecked) ViewBindings.findChildViewById(root, 2131296503);
            if (recordButton != null) {
                missingId = 2131296576;
                ImageButton startButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296576);
                if (startButton != null) {
                    missingId = 2131297346;
                    TextView tempoText = (TextView) ViewBindings.findChildViewById(root, 2131297346);
                    if (tempoText != null) {
                        missingId = 2131297355;
                        TextView tickText = (TextView) ViewBindings.findChildViewById(root, 2131297355);
                        if (tickText != null) {
                            LinearLayout layout = (LinearLayout) root;
                            // The stop slot is null, so code reading binding.stopButton from this
                            // fragment gets null, and stopEnabled is not observed here.
                            this.binding = new TransportBinding(layout, modeButton, recordButton, startButton, null, tempoText, tickText);
                            layout.getClass();
                            return layout;
                        }
                    }
                }
            }
        }

        // Reached only when a required view was not found; the message carries the resource name
        // of missingId.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment keeps no views after they are destroyed; any later read of binding sees
        // null.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        TransportBinding binding = this.binding;
        // Only start, mode and record get listeners, since this layout has no stop button.
        binding.startButton.setOnClickListener(v -> getTransportViewModel().playOrStop());
        binding.modeButton.setClickedListener(() -> {
            getTransportViewModel().toggleMode();
            return Unit.INSTANCE;
        });
        binding.recordButton.setClickedListener(() -> {
            getTransportViewModel().toggleRecord();
            return Unit.INSTANCE;
        });
        // Each LiveData gets its own TransportViewBinder, built from this fragment and a distinct
        // tag from 0 to 4. All of them are tied to the view lifecycle owner, so they are removed
        // when the view is destroyed.
        this.getTransportViewModel().positionText.observe(this.getViewLifecycleOwner(), new TransportViewBinder(this, (byte) 0));
        this.getTransportViewModel().playing.observe(this.getViewLifecycleOwner(), new TransportViewBinder(this, (byte) 1));
        this.getTransportViewModel().recording.observe(this.getViewLifecycleOwner(), new TransportViewBinder(this, (byte) 2));
        this.getTransportViewModel().songMode.observe(this.getViewLifecycleOwner(), new TransportViewBinder(this, (byte) 3));
        this.getTransportViewModel().tempoText.observe(this.getViewLifecycleOwner(), new TransportViewBinder(this, (byte) 4));
        // The loop receives the view lifecycle owner and a supplier of the view model, not the
        // instance itself.
        new TransportRefreshLoop(this.getViewLifecycleOwner(), this::getTransportViewModel).launch();
    }
}
