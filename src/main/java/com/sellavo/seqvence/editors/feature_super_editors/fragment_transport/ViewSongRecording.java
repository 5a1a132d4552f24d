/*
 * Custom FrameLayout for the song-recording control: it inflates its layout and exposes the
 * children through a RecordingBinding. It lets callers swap the label for a loading bar and the
 * record button for a recording bar.
 */
package com.sellavo.seqvence.editors.feature_super_editors.fragment_transport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import unnamed.RecordingBinding;

public final class ViewSongRecording extends FrameLayout {
    public final RecordingBinding binding;

    public ViewSongRecording(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated without attaching and then added explicitly, so the layout's root becomes a
        // child of this view.
        View viewRoot = LayoutInflater.from(context).inflate(2131493163, this, false);
        this.addView(viewRoot);
        int id;
        // id tracks the lookup in progress, so the exception below names the first view not found.
        id = 2131296573;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(viewRoot, 2131296573);
        if (button != null) {
            id = 2131296772;
            FrameLayout container1 = (FrameLayout) ViewBindings.findChildViewById(viewRoot, 2131296772);
            if (container1 != null) {
                id = 2131297144;
                ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(viewRoot, 2131297144);
                if (progressBar1 != null) {
                    id = 2131297145;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(viewRoot, 2131297145);
                    if (progressBar2 != null) {
                        id = 2131297337;
                        TextView label = (TextView) ViewBindings.findChildViewById(viewRoot, 2131297337);
                        if (label != null) {
                            binding = new RecordingBinding(button, container1, progressBar1, progressBar2, label);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(id)));
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            // The label goes INVISIBLE and keeps its layout space, so showing the loading bar does
            // not move the other views.
            getBinding().label.setVisibility(View.INVISIBLE);
            getBinding().loadingBar.setVisibility(View.VISIBLE);
            return;
        }
        // Reverse state: the loading bar goes GONE and takes no space.
        getBinding().label.setVisibility(View.VISIBLE);
        getBinding().loadingBar.setVisibility(View.GONE);
    }

    public final void setRecordingActive(boolean active) {
        if (active) {
            // Same pattern for the record button and its recording bar; the two setters touch
            // separate views and can be combined freely.
            getBinding().recordButton.setVisibility(View.INVISIBLE);
            getBinding().recordingBar.setVisibility(View.VISIBLE);
            return;
        }
        getBinding().recordButton.setVisibility(View.VISIBLE);
        getBinding().recordingBar.setVisibility(View.GONE);
    }

    /**
     * Set once in the constructor; the transport fragment reaches the record button and container
     * through it.
     */
    public final RecordingBinding getBinding() {
        return binding;
    }
}
