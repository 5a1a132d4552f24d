/*
 * Shows the transport controls and forwards presses to TransportViewModel. onCreateView inflates
 * the layout and binds six child views into a TransportBinding. onViewCreated then sets click
 * listeners that call the view model and observers that copy its LiveData into the views, and
 * starts a TransportRefreshLoop tied to the view's lifecycle. binding is valid only from
 * onCreateView until onDestroyView clears it, so every use of it must fall in that span.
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

import unnamed.AutomationTrackViewModel;
import unnamed.TaggedDispatcher;
import unnamed.TransportBinding;
import unnamed.TransportRefreshLoop;
import unnamed.TransportViewModel;

/**
 * Transport bar with mode, record, start and stop buttons plus recording and tick texts. Their
 * state comes from TransportViewModel: start plays (or stops), stop stops, mode plays the pattern
 * or the combinator, record turns record mode on and off, the texts show the position and tempo.
 */
public final class FragmentTransport extends Fragment {
    public TransportBinding binding;
    public final ViewModelLazy transportViewModel;
    public final ViewModelLazy editorViewModel;

    public FragmentTransport() {
        super();
        // both view models are created lazily on first access
        this.transportViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TransportViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        // The editor's view model, which the activity owns.
        this.editorViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    /**
     * The first call creates the view model in this fragment's own store, so it lives as long as
     * the fragment rather than the activity. Later calls return the same instance.
     */
    public final TransportViewModel getTransportViewModel() {
        return (TransportViewModel) this.transportViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // The layout root must be a LinearLayout, since it is cast below. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        View root = inflater.inflate(2131493022, container, false);
        // missingId is moved forward before each lookup, so when one returns null the error below
        // names that view's resource. Views are checked in a fixed order, and the first missing
        // one stops the chain.
        int missingId = 2131296501;
        ImageButtonChecked modeButton = (ImageButtonChecked) ViewBindings.findChildViewById(root, 2131296501);
        if (modeButton != null) {
            missingId = 2131296503;
            ImageButtonChecked recordButton = (ImageButtonChecked) ViewBindings.findChildViewById(root, 2131296503);
            if (recordButton != null) {
                missingId = 2131296576;
                ImageButton startButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296576);
                if (startButton != null) {
                    missingId = 2131296577;
                    ImageButton stopButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296577);
                    if (stopButton != null) {
                        missingId = 2131297346;
                        TextView tempoText = (TextView) ViewBindings.findChildViewById(root, 2131297346);
                        if (tempoText != null) {
                            missingId = 2131297355;
                            TextView tickText = (TextView) ViewBindings.findChildViewById(root, 2131297355);
                            if (tickText != null) {
                                LinearLayout layout = (LinearLayout) root;
                                this.binding = new TransportBinding(layout, modeButton, recordButton, startButton, stopButton, tempoText, tickText);
                                layout.getClass();
                                return layout;
                            }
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
        // Read once to wire the listeners. The observers below read this.binding at the moment
        // each value arrives.
        TransportBinding binding = this.binding;
        // Each click looks up the view model again, which gives back the same lazily created
        // instance.
        binding.startButton.setOnClickListener(v -> getTransportViewModel().playOrStop());
        binding.stopButton.setOnClickListener(v -> getTransportViewModel().stop());
        // ImageButtonChecked takes a listener whose lambda must return Unit.INSTANCE.
        binding.modeButton.setClickedListener(() -> {
            getTransportViewModel().toggleMode();
            return Unit.INSTANCE;
        });
        binding.recordButton.setClickedListener(() -> {
            getTransportViewModel().toggleRecord();
            return Unit.INSTANCE;
        });
        // Each observer is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and never runs against a cleared binding.
        this.getTransportViewModel().positionText.observe(this.getViewLifecycleOwner(), text -> this.binding.tickText.setText(text));
        this.getTransportViewModel().playing.observe(this.getViewLifecycleOwner(),
                playing -> this.binding.startButton.setImageResource(playing ? 2131231019 : 2131230996));
        this.getTransportViewModel().stopEnabled.observe(this.getViewLifecycleOwner(), enabled -> this.binding.stopButton.setEnabled(enabled));
        this.getTransportViewModel().recording.observe(this.getViewLifecycleOwner(), recording -> this.binding.recordButton.setChecked(recording));
        this.getTransportViewModel().songMode.observe(this.getViewLifecycleOwner(), songMode -> this.binding.modeButton.setChecked(songMode));
        this.getTransportViewModel().tempoText.observe(this.getViewLifecycleOwner(), text -> this.binding.tempoText.setText(text));
        // The loop receives the view lifecycle owner and a supplier of the view model, not the
        // instance itself.
        new TransportRefreshLoop(this.getViewLifecycleOwner(), this::getTransportViewModel).launch();
    }
}
