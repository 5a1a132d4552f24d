package com.sellavo.seqvence.editors.fragment_arranger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

/**
 * The song arranger (ActivityArrangerSong): the song's arrangement with a row per track, edited in
 * place through its floating menu, over the transport bar that plays the song.
 */
public class ArrangerSongFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_arranger_song, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewEditorArrangerMultitrack arranger = view.findViewById(R.id.arrangerView);
        arranger.setViewModel(new MultitrackViewModel());
        arranger.setMenu(view.findViewById(R.id.floatingMenu));
    }
}
