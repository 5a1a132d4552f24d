/*
 * Builds the master column of the grid: a mixer slider colored from the track palette, a MIDI
 * label and up to nine pin buttons. The sidechain pin and the eight numbered pins each get a
 * CombinatorClickHandler carrying their pin index (-1 for the sidechain, 0 to 7 for the rest) and
 * the same byte code. Slider moves become an EventModify written to the sound generator.
 * setLargeCells trims and reweights the pin row.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;
import com.sellavo.seqvence.editors.view.SingleMixerSliderView;

import unnamed.CombinatorClickHandler;
import unnamed.EventModify;
import unnamed.GrooveboxController;
import unnamed.MasterColumnListener;
import unnamed.ShapeRenderer;
import unnamed.SliderListener;

/**
 * Master column for Combinator2 grid.
 * Contains the mixer strip slider and 8 master pin buttons.
 */
public class ViewComb2ColumnMaster extends FrameLayout implements SliderListener {

    public final SingleMixerSliderView slider;
    public final TextView midiLabel;
    /**
     * Only checked for null before a slider change is sent; while it is null, slider changes are
     * dropped.
     */
    public MasterColumnListener listener;

    public final int[] PIN_VIEW_IDS = {
            R.id.text1, R.id.text2, R.id.text3, R.id.text4,
            R.id.text5, R.id.text6, R.id.text7, R.id.text8
    };

    public static final int initialIndex = 0;

    public ViewComb2ColumnMaster(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comb2_column_master, this);

        // The slider takes its color from the shared track palette.
        int mixerColor = GrooveboxController.get().trackPalette.getAttrAt(10);

        slider = findViewById(R.id.slider_mixer);
        // Slider changes come back to this view through onSliderChanged.
        slider.setListener(this);
        slider.setColor(mixerColor);
        midiLabel = findViewById(R.id.midi_label);

        TextView sidechain = findViewById(R.id.sidechain_pin);
        // The sidechain pin and each numbered pin may be absent from the layout, so all are
        // null-checked here. The sidechain pin launches no row: every track stops.
        if (sidechain != null) {
            sidechain.setOnClickListener(new CombinatorClickHandler(this, -1, (byte) 4));
        }

        for (int i = 0; i < PIN_VIEW_IDS.length; i++) {
            TextView pin = findViewById(PIN_VIEW_IDS[i]);
            if (pin != null) {
                final int pinIndex = i;
                pin.setOnClickListener(new CombinatorClickHandler(this, pinIndex, (byte) 4));
            }
        }
    }

    @Override
    public final void onSliderChanged(SingleMixerSliderView control, float value) {
        // Ignores callbacks from any other slider.
        if (control.getId() != slider.getId()) return;
        if (listener == null) return;

        // Always targets the same destination, derived from the master pin (96), and sends the
        // raw slider value.
        int masterDestId = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.MASTER_PIN);
        EventModify event = new EventModify();
        // Event type 1 and parameter 0 are fixed, so only the value varies between calls.
        event.type = 1;
        event.address = masterDestId;
        event.paramId = 0;
        event.value = value;
        GrooveboxController.get().soundGenerator.writeEventModify(event);
    }

    public void setDrawBorder(boolean draw) {
        if (slider != null) {
            slider.setDrawBorder(draw);
        }
    }

    public void setLargeCells(boolean largeCells) {
        for (int i = 0; i < PIN_VIEW_IDS.length; i++) {
            TextView pin = findViewById(PIN_VIEW_IDS[i]);
            // Large cells keep pins 0 to 5 and hide 6 and 7; small cells show all eight.
            boolean showPin = !largeCells || (i < 6);
            pin.setVisibility(showPin ? VISIBLE : GONE);
            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) pin.getLayoutParams();
            // The per-pin weight is 0.34666666 with six visible pins and 0.26 with eight, so the
            // visible row sums to about 2.08 either way.
            lp.weight = largeCells ? 0.34666666f : 0.26f;
            pin.setLayoutParams(lp);
        }
    }

    public void setListener(MasterColumnListener listener) {
        this.listener = listener;
    }

    public void setMidiInputActivityVisible(boolean hasMidiTracks) {
        if (midiLabel != null) {
            if (hasMidiTracks) {
                // Only the text changes; the label stays visible either way.
                midiLabel.setText("MIDI");
            } else {
                midiLabel.setText("");
            }
        }
    }

    public void setMixerPainter(ShapeRenderer painter) {
        if (slider != null) {
            slider.setMixerPainter(painter);
        }
    }

    public void setVolume(float value) {
        slider.setSliderValue(value);
    }
}
