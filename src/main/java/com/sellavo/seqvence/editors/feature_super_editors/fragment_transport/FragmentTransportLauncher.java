/*
 * Hosts the transport bar: it inflates the bar's views into an ExportService binding, then wires
 * each button to a TransportClickListener and each view-model stream to a TransportStateHandler,
 * each told apart by a byte tag. Playback and recording state come from a TempoPresenter scoped to
 * this fragment. Stop requests made while a song records go through the activity-scoped
 * NotificationOptInViewModel, and so does the project-ready flag. The binding exists only between
 * onCreateView and onDestroyView, so every handler that touches it relies on its observer being
 * bound to the view lifecycle.
 */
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
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import unnamed.Event;
import unnamed.ExportService;
import unnamed.GrooveboxController;
import unnamed.NotificationOptInViewModel;
import unnamed.PlaybackState;
import unnamed.RecordingState;
import unnamed.TempoPresenter;
import unnamed.TransportAction;
import unnamed.TransportClickListener;
import unnamed.TransportController;
import unnamed.TransportLauncherCoroutine;
import unnamed.TransportStateHandler;
import unnamed.ViewMode;

public final class FragmentTransportLauncher extends Fragment {

    /**
     * Scoped to this fragment's own view-model store and read through getTransportViewModel.
     */
    public final ViewModelLazy transportViewModel;
    public final ViewModelLazy sharedViewModel;

    /**
     * Non-null only from a successful onCreateView until onDestroyView; reading its views outside
     * that window throws.
     */
    public ExportService binding;

    /** Neither view model is fetched until its getValue is first called. */
    public FragmentTransportLauncher() {
        transportViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TempoPresenter.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        // The activity's view model, shared with the combinator grid.
        sharedViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NotificationOptInViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    /**
     * Each call goes through the lazy holder, so the first call fetches or creates the presenter
     * and later calls return that same instance.
     */
    public final TempoPresenter getTransportViewModel() {
        return (TempoPresenter) transportViewModel.getValue();
    }

    /**
     * Acts on the transport state by ordinal. 0 does nothing and 1 stops at once. 2 also stops at
     * once, unless a song is being recorded, in which case the stop is handed to the shared view model.
     * Any other ordinal is treated as impossible.
     */
    public final void onStopClicked() {
        TempoPresenter viewModel = getTransportViewModel();
        TransportController transport = viewModel.transport;
        int ordinal = transport.state.ordinal();
        // Stays NO_ACTION on every path except ordinal 2 while recording, so the switch below only
        // acts in that case.
        TransportAction action = TransportAction.NO_ACTION;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // No state beyond the three handled above is expected.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // While a song is recorded in sync with the transport, the stop is handed to the
                // shared view model
                if (viewModel.recordState.getValue() == RecordingState.RECORDING) {
                    action = TransportAction.NEED_SYNCHRO_STOP;
                } else {
                    transport.stop();
                }
            } else {
                transport.stop();
            }
        }
        switch (action) {
            case NEED_SYNCHRO_STOP:
                ((NotificationOptInViewModel) sharedViewModel.getValue()).getStopEvents().setValue(new Event(new Object()));
                // The transport itself is not stopped on this path; both states are set to
                // STOPPING so observers see a stop in progress while the posted stop event is
                // handled.
                getTransportViewModel().transportState.setValue(PlaybackState.STOPPING);
                getTransportViewModel().recordState.setValue(RecordingState.STOPPING);
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned root is what the fragment shows.
        View viewRoot = inflater.inflate(2131493024, container, false);
        int id;
        // id always holds the ID being looked up, so when a lookup returns null the exception
        // below names that view; because the lookups are nested, the first missing view ends the
        // chain.
        id = 2131296501;
        ImageButtonChecked checked = (ImageButtonChecked) ViewBindings.findChildViewById(viewRoot, 2131296501);
        if (checked != null) {
            id = 2131296532;
            ImageButton recordButton = (ImageButton) ViewBindings.findChildViewById(viewRoot, 2131296532);
            if (recordButton != null) {
                id = 2131296784;
                FrameLayout container1 = (FrameLayout) ViewBindings.findChildViewById(viewRoot, 2131296784);
                if (container1 != null) {
                    id = 2131297142;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewRoot, 2131297142);
                    if (progressBar != null) {
                        id = 2131297323;
                        TextView labelView = (TextView) ViewBindings.findChildViewById(viewRoot, 2131297323);
                        if (labelView != null) {
                            id = 2131297346;
                            TextView captionView = (TextView) ViewBindings.findChildViewById(viewRoot, 2131297346);
                            if (captionView != null) {
                                id = 2131297478;
                                ViewSongRecording recording = (ViewSongRecording) ViewBindings.findChildViewById(viewRoot, 2131297478);
                                if (recording != null) {
                                    LinearLayout root;
                                    // The layout's root must be a LinearLayout, otherwise this
                                    // cast throws ClassCastException.
                                    binding = new ExportService(root = (LinearLayout) viewRoot, checked, recordButton, container1, progressBar, labelView, captionView, recording);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment, which can outlive its view, holds no reference to the destroyed
        // hierarchy; LiveData observers tied to the view lifecycle owner are removed with the
        // view, so they do not see the null binding.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The overlay is hidden once the project is loaded (the project manager's ready flag), and
        // shown otherwise.
        boolean isLoading = Boolean.TRUE.equals(((NotificationOptInViewModel) sharedViewModel.getValue()).getRepository().isReadyFlow.getValue());
        // A null flag value counts as not ready, which leaves the overlay visible.
        binding.overlayLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        // The byte tag picks what each TransportClickListener does on a tap; the clickable views
        // get the distinct tags 0 to 5.
        binding.actionButton.setOnClickListener(new TransportClickListener(this, (byte) 0));
        // The pattern-mode indicator: a tap returns to the combinator.
        binding.checkedButton.setClickedListener(() -> {
            GrooveboxController.get().setMode(ViewMode.COMBINATOR);
            getTransportViewModel().refresh();
            return Unit.INSTANCE;
        });
        binding.statusText.setOnClickListener(new TransportClickListener(this, (byte) 2));
        binding.infoText.setOnClickListener(new TransportClickListener(this, (byte) 3));
        binding.songRecording.getBinding().recordButton.setOnClickListener(new TransportClickListener(this, (byte) 4));
        binding.songRecording.getBinding().container.setOnClickListener(new TransportClickListener(this, (byte) 5));
        binding.overlayLayout.setOnClickListener(new TransportClickListener(this, (byte) 1));

        // Each observer uses the view lifecycle owner so it detaches with the view, and each
        // TransportStateHandler tag from 0 to 6 selects which update it applies.
        getTransportViewModel().positionText.observe(getViewLifecycleOwner(), new TransportStateHandler(this, (byte) 0)::invoke);
        getTransportViewModel().recordState.observe(getViewLifecycleOwner(), new TransportStateHandler(this, (byte) 1)::invoke);
        getTransportViewModel().transportState.observe(getViewLifecycleOwner(), new TransportStateHandler(this, (byte) 2)::invoke);
        getTransportViewModel().songMode.observe(getViewLifecycleOwner(), new TransportStateHandler(this, (byte) 3)::invoke);
        getTransportViewModel().bpmText.observe(getViewLifecycleOwner(), new TransportStateHandler(this, (byte) 4)::invoke);
        ((NotificationOptInViewModel) sharedViewModel.getValue()).getOutcomes().observe(getViewLifecycleOwner(), new TransportStateHandler(this, (byte) 5)::invoke);
        getTransportViewModel().recordingEnded.observe(getViewLifecycleOwner(), new TransportStateHandler(this, (byte) 6)::invoke);
        // Started last, after the binding, click listeners and observers are in place.
        new TransportLauncherCoroutine(this, 2).launch();
    }
}
