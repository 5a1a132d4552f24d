package com.sellavo.seqvence.editors.fragment_arranger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.GrooveboxController;

/**
 * The one-track arranger (ActivityArrangerComplex): the clips of the song of the track its
 * arguments name (trackIndex, the first track without it), edited in place through its floating
 * menu, over the transport bar that plays the song.
 */
public class ArrangerComplexFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_arranger_complex, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int trackIndex = getArguments() != null ? getArguments().getInt("trackIndex", 0) : 0;
        int trackId = GrooveboxController.get().sequencerState.trackManager.getTrackId(trackIndex);
        ViewEditorArrangerOneTrack arranger = view.findViewById(R.id.arrangerView);
        arranger.setModuleId(trackId);
        arranger.setViewModel(new OneTrackViewModel(trackId));
        arranger.setMenu(view.findViewById(R.id.floatingMenu));
    }
}
