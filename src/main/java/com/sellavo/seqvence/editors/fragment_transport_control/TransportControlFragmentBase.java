/*
 * Inflates the transport bar layout and wires the bar to a TransportViewModel: the bar sends its
 * presses to the model, and the model's playing, recording and tempo values update the play icon,
 * the record button and the tempo text. Subclasses supply only the padding.
 */
package com.sellavo.seqvence.editors.fragment_transport_control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.TransportRefreshLoop;
import unnamed.TransportViewModel;

/**
 * The older screens' transport bar (ViewTransportControlWide) over the app's transport, the one the
 * main screen plays (TransportViewModel): play and stop, record mode, the tempo. The subclass sets
 * the bar's padding.
 */
public abstract class TransportControlFragmentBase extends Fragment {

    protected ViewTransportControlBase transportControl;

    protected abstract void applyPadding(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transport_control, container, false);
        transportControl = view.findViewById(R.id.transportControl);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        applyPadding(view);
        // The model is scoped to this fragment, so each instance of the fragment gets its own.
        TransportViewModel viewModel = new ViewModelProvider(this).get(TransportViewModel.class);
        transportControl.setViewModel(viewModel);
        // The observers are bound to the view's lifecycle owner, so updates follow the bar's view
        // rather than the fragment.
        viewModel.playing.observe(getViewLifecycleOwner(), playing -> transportControl.setPlaying(playing));
        viewModel.recording.observe(getViewLifecycleOwner(), recording -> transportControl.recordButton.setRecording(recording));
        viewModel.tempoText.observe(getViewLifecycleOwner(), tempo -> transportControl.tempoButton.setText(tempo));
        // Started with the view's lifecycle owner and a supplier of this same model.
        new TransportRefreshLoop(getViewLifecycleOwner(), () -> viewModel).launch();
    }
}
