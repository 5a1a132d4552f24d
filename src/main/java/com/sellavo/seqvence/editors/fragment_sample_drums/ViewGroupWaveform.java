/*
 * Hosts a waveform, an envelope view, a touch pad and an overlay label, all inflated from one
 * layout, and keeps the envelope in step with a SampleData. setData registers this group as a
 * listener on the sample and loads its waveform. Later onEvent calls copy the changed parameters
 * into ViewEnvelopes and invalidate it. Pad presses and releases go to an optional
 * WaveformListener, and the envelope playhead is started and stopped through this group.
 */
package com.sellavo.seqvence.editors.fragment_sample_drums;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.fragment_pad.ButtonPad;
import com.sellavo.seqvence.editors.view.ViewWaveform;

import events.DataSource;
import events.EventListener;

import samples.SampleData;

public class ViewGroupWaveform extends FrameLayout implements EventListener, ButtonPad.TouchListener {
    private ButtonPad buttonPad;
    private ViewWaveform waveformView;

    private TextView overlayText;

    private SampleData sampleData;
    private ViewEnvelopes envelopes;

    public interface WaveformListener {
        void onWaveformPressed(ViewGroupWaveform waveform);
        void onWaveformReleased(ViewGroupWaveform waveform);
    }

    private WaveformListener listener;

    public ViewGroupWaveform(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public void onPress() {
        // With no listener set, touches are dropped silently.
        if (listener != null) {
            listener.onWaveformPressed(this);
        }
    }

    @Override
    public void onRelease() {
        if (listener != null) {
            listener.onWaveformReleased(this);
        }
    }

    public void setOverlayVisible(boolean visible) {
        overlayText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating into this FrameLayout adds the layout's children directly, so the lookups
        // below must follow it. The constructor runs this before any setter can reach the child
        // views.
        inflater.inflate(R.layout.view_group_waveform, this);

        waveformView = (ViewWaveform) findViewById(R.id.viewWaveform);
        envelopes = (ViewEnvelopes) findViewById(R.id.viewEnvelopes);
        buttonPad = (ButtonPad) findViewById(R.id.viewButtonPad);

        buttonPad.setListener(this);

        overlayText = (TextView) findViewById(R.id.viewTextOverlay);
    }
    
    public void startEnvelopeAnimation(long duration) {
        envelopes.startAnimation(duration);
    }

    public void stopEnvelopeAnimation() {
        envelopes.cancelAnimation();
    }
    
    @Override
    public void onEvent(DataSource dataSource, int event, Object data) {
        // Identity check: events from any other data source are ignored.
        if (dataSource == sampleData) {
            // parameter slots: 0 attack rate, 1 decay rate, 24 trim start, 25 trim end
            switch (event) {
                case 1:
                    // Code 1 reports validity: the waveform counts as valid only when the sample
                    // state is 1.
                    waveformView.setValid(sampleData.info.state == 1);
                    waveformView.invalidate();
                    break;
                case 2:
                    // Code 2 refreshes the whole envelope, while codes 8, 9 and 10 update only the
                    // trims, the attack rate or the decay rate.
                    envelopes.setNumFrames(sampleData.info.numFrames);

                    envelopes.setTrimStartScaled(sampleData.params.values[24]);
                    envelopes.setTrimEndScaled(sampleData.params.values[25]);

                    envelopes.setAttackRate(sampleData.params.values[0]);
                    envelopes.setDecayRate(sampleData.params.values[1]);

                    envelopes.invalidate();
                    break;
                case 8:
                    envelopes.setTrimEndScaled(sampleData.params.values[25]);
                    envelopes.setTrimStartScaled(sampleData.params.values[24]);
                    envelopes.invalidate();
                    break;
                case 9:
                    envelopes.setAttackRate(sampleData.params.values[0]);
                    envelopes.invalidate();
                    break;
                case 10:
                    envelopes.setDecayRate(sampleData.params.values[1]);
                    envelopes.invalidate();
                    break;
            }
        }
    }

    public void setData(SampleData sampleData) {
        this.sampleData = sampleData;
        // The listener is registered before any event can arrive. The waveform itself is taken
        // only here; onEvent never replaces it.
        this.sampleData.addListener(this);

        waveformView.setWaveform(this.sampleData.info.waveform);
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setOverlayText(String text) {
        overlayText.setText(text);
    }
}
