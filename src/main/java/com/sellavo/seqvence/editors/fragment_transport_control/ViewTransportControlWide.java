/*
 * Wide transport bar that inflates its layout into this horizontal LinearLayout and binds tempo,
 * record, play, metronome, scene/song and song-play controls plus the scene and song panels and
 * their frames to base-class fields. The base class receives every click and finally arranges the
 * scene and song panels.
 */
package com.sellavo.seqvence.editors.fragment_transport_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import co.seqvence.seqvence2.pad.free.R;

public class ViewTransportControlWide extends ViewTransportControlBase {



    public ViewTransportControlWide(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_transport_control_wide, this);
        setOrientation(LinearLayout.HORIZONTAL);
        tempoButton = (Button) findViewById(R.id.btnTempo);
        tempoButton.setOnClickListener(this);
        recordButton = (ViewRecordButtonBase) findViewById(R.id.btnRec);
        // The record control is a composite view, so it reports through setListener instead of a
        // click listener.
        recordButton.setListener(this);
        playButton = (ImageButton) findViewById(R.id.btnPlay);
        playButton.setOnClickListener(this);
        metronomeButton = (ImageButton) findViewById(R.id.btnMetronome);
        metronomeButton.setOnClickListener(this);
        sceneSongButton = (Button) findViewById(R.id.btnSceneSong);
        sceneSongButton.setOnClickListener(this);
        playSongButton = (Button) findViewById(R.id.btnPlaySong);
        playSongButton.setOnClickListener(this);
        panelScene = (ViewGroup) findViewById(R.id.panelControlScene);
        panelSong = (ViewGroup) findViewById(R.id.panelControlSong);
        frameSceneSong = (FrameLayout) findViewById(R.id.frameSceneSong);
        frameSongPlay = (FrameLayout) findViewById(R.id.frameSongPlay);
        // Called only after every panel and frame field is assigned, so the base-class update sees
        // them set.
        updateSceneSongLayout();
    }


}
