/*
 * Frame layout that inflates a pad button, an envelope view, an overlay text and a waveform view,
 * and holds them in one binding built by the constructor. After construction each public setter
 * reaches its child through that binding, so the envelope, waveform and overlay calls forward
 * values and redraw requests to the child that owns them. The listener field is only stored and
 * returned here, while the pad's own events go to an Editor built around this view.
 */
package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.Editor;
import unnamed.TaggedDispatcher;
import unnamed.EnvelopeData;
import unnamed.WaveformListener;
import unnamed.ViewGroupWaveformBinding;

import com.sellavo.seqvence.editors.view.ViewWaveform;

public final class ViewGroupWaveform extends FrameLayout {
    public final ViewGroupWaveformBinding binding;
    public WaveformListener listener;

    public ViewGroupWaveform(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The Editor is created before inflation but attached to the pad only after the binding
        // exists.
        Editor padListener = new Editor(this, (byte) 26);
        LayoutInflater.from(context).inflate(2131493137, this);

        // id always holds the ID being looked up, so when a lookup returns null the error below
        // names the first child that was not found.
        int id = 2131297442;
        ButtonPad padAction = findViewById(2131297442);
        if (padAction != null) {
            id = 2131297459;
            ViewEnvelopes padEnvelopes = findViewById(2131297459);
            if (padEnvelopes != null) {
                id = 2131297479;
                TextView textOverlay = findViewById(2131297479);
                if (textOverlay != null) {
                    id = 2131297484;
                    ViewWaveform viewWaveform = findViewById(2131297484);
                    if (viewWaveform != null) {
                        // The binding is assigned only when all four children were found, and this
                        // is the constructor's single normal exit.
                        this.binding = new ViewGroupWaveformBinding(
                                this, padAction, padEnvelopes, textOverlay, viewWaveform
                        );

                        getBinding().pad.setListener(padListener);
                        return;
                    }
                }
            }
        }

        // If the helper returns, throw null still raises a NullPointerException, so a layout
        // lacking any of the four children never yields a usable view.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: " + this.getResources().getResourceName(id));
        throw null;
    }

    private ViewGroupWaveformBinding getBinding() {
        ViewGroupWaveformBinding binding = this.binding;
        // getClass() dereferences the binding, so a null one would throw here rather than inside a
        // child call.
        binding.getClass();
        return binding;
    }

    public final void setOverlayVisible(boolean visible) {
        // INVISIBLE instead of GONE keeps the overlay's layout space, so hiding it does not move
        // the other children.
        this.getBinding().overlayText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void playEnvelopeAnimation(long duration) {
        ValueAnimator animator = this.getBinding().envelopes.animator;
        // The duration is set before start so each playback runs for the length passed in, in
        // milliseconds as ValueAnimator expects.
        animator.setDuration(duration);
        animator.start();
    }

    public final void stopEnvelopeAnimation() {
        ViewEnvelopes envelopes = this.getBinding().envelopes;
        ValueAnimator animator = envelopes.animator;
        // Cancel only a running animator, then post a redraw in either case so the envelopes view
        // repaints after the stop.
        if (animator.isRunning()) {
            animator.cancel();
        }

        envelopes.postInvalidateOnAnimation();
    }

    @Nullable
    public final WaveformListener getListener() {
        return this.listener;
    }

    public final void setEnvelopeData(@NonNull EnvelopeData envelopeData) {
        this.getBinding().envelopes.setEnvelopeData(envelopeData);
    }

    public final void setEnveloperUsed(boolean used) {
        this.getBinding().envelopes.setEnvelopesUsed(used);
    }

    public final void setListener(@Nullable WaveformListener listener) {
        this.listener = listener;
    }

    public final void setMainColor(int color) {
        this.getBinding().envelopes.setMainColor(color);
    }

    public final void setNumFrames(int numFrames) {
        this.getBinding().envelopes.setNumFrames(numFrames);
    }

    public final void setOverlayText(@NonNull String text) {
        this.getBinding().overlayText.setText(text);
    }

    public final void setWaveform(@NonNull short[] waveform) {
        this.getBinding().waveform.setWaveform(waveform);
    }

    public final void setWaveformValid(boolean valid) {
        this.getBinding().waveform.setValid(valid);
    }
}
