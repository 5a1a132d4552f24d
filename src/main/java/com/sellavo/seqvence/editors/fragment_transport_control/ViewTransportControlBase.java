package com.sellavo.seqvence.editors.fragment_transport_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.TransportViewModel;
import unnamed.ViewMode;

/**
 * The transport bar's buttons: play plays the scenes (the combinator) or stops the app's transport,
 * record turns record mode on and off, the tempo button shows the tempo. The wide bar adds the
 * metronome and the scene/song panels, which the scene/song button switches between; the song
 * panel's play plays the song (the arrangement).
 */
public class ViewTransportControlBase extends LinearLayout implements View.OnClickListener, ViewRecordButtonBase.RecordListener {

    protected Button tempoButton;
    protected ViewRecordButtonBase recordButton;
    protected ImageButton playButton;
    protected ImageButton metronomeButton;
    protected Button sceneSongButton;
    protected Button playSongButton;
    protected ViewGroup panelScene;
    protected ViewGroup panelSong;
    protected FrameLayout frameSceneSong;
    protected FrameLayout frameSongPlay;

    /** Whether the scene panel (true) or the song panel shows. */
    protected boolean sceneMode = true;

    private TransportViewModel viewModel;

    public ViewTransportControlBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewModel(TransportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The play button shows stop while the transport plays. */
    public void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_svg_stop : R.drawable.ic_svg_play);
    }

    protected void updateSceneSongLayout() {
        panelScene.setVisibility(sceneMode ? View.VISIBLE : View.GONE);
        panelSong.setVisibility(sceneMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (viewModel == null) {
            return;
        }
        if (view == playButton || view == playSongButton) {
            viewModel.playOrStop(view == playSongButton ? ViewMode.SONG : ViewMode.COMBINATOR);
        } else if (view == sceneSongButton) {
            sceneMode = !sceneMode;
            updateSceneSongLayout();
        }
    }

    @Override
    public void onRecordClicked(ViewRecordButtonBase button) {
        if (viewModel != null) {
            viewModel.toggleRecord();
        }
    }
}
