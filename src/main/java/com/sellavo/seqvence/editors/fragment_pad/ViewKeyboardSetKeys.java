/*
 * A two-row piano keyboard. Both KeyboardView rows send their note-on and note-off calls here, and
 * these go to the inherited noteHandler. applyOctave sets the low row to start at octave*12 and
 * the high row one octave above it. onEvents mirrors incoming note events by lighting or clearing
 * the same note on both rows, then asks each row to redraw once.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.keyboard.KeyboardView;

import java.util.List;

import events.NoteEvent;
import events.SeqEvent;
import midi.MidiListener;

public class ViewKeyboardSetKeys extends KnobSliderBase  implements MidiListener {


    private KeyboardView lowKeys;
    private KeyboardView highKeys;

    public ViewKeyboardSetKeys(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {
        inflate(context, R.layout.view_keyboard_set_keys, this);


        lowKeys = findViewById(R.id.keysLow);
        lowKeys.setMidiListener(this);
        highKeys = findViewById(R.id.keysHigh);
        highKeys.setMidiListener(this);

        octaveSpinner = findViewById(R.id.spinnerOctave);
        octaveSpinner.setListener(this);
        // The octave display itself is not tappable, so the octave changes only through the
        // spinner's other controls.
        octaveSpinner.getDisplayButton().setClickable(false);

        presetSpinner = findViewById(R.id.spinnerPreset);
        presetSpinner.setListener(this);


        // The octave must be set and both rows found before applyOctave runs, because it writes
        // first keys into both rows.
        octave = 3;
        applyOctave();
        updateSpinners();

    }


    @Override
    public void onNoteOn(int channel, int note, int velocity) {

        noteHandler.noteOn(note);
    }

    @Override
    public void updatePadsColor(int channel, int key, int velocity) {

    }

    @Override
    public void onNoteOff(int channel, int note, int velocity) {

        noteHandler.noteOff(note);
    }

    @Override
    public void resetKeys() {

        highKeys.releaseAllKeys();
        lowKeys.releaseAllKeys();

    }

    @Override
    public void onEvents(List comb_event_list) {

        for (int i = 0; i < comb_event_list.size(); i++) {

            SeqEvent ev = (SeqEvent) comb_event_list.get(i);
            // Only events of kind 1 are cast to NoteEvent; all others are skipped.
            if (ev.kind == 1) {

                NoteEvent event = (NoteEvent) ev;
                // Notes outside the MIDI range 0-127 are ignored before they reach the keyboards.
                if (event.note >= 0 && event.note < 128) {
                    if (event.status == 0x90) {

                        // A note-on lights the key on both rows at a fixed 127 rather than any
                        // velocity from the event, so the display is simply on or off. Each row
                        // handles notes outside its own span itself.
                        highKeys.setKeyVelocity(event.note, 127);
                        lowKeys.setKeyVelocity(event.note, 127);
                    }
                    // The MIDI note-off status clears the key to velocity 0 on both rows.
                    if (event.status == 0x80) {

                        highKeys.setKeyVelocity(event.note, 0);
                        lowKeys.setKeyVelocity(event.note, 0);
                    }
                }
            }


        }

        // Redraws are requested once after the whole batch rather than per event.
        highKeys.postInvalidateOnAnimation();
        lowKeys.postInvalidateOnAnimation();
    }


    @Override
    protected void applyOctave() {

        // Example: octave 3 puts lowKeys at note 36 and highKeys at 48.
        lowKeys.setFirstKey(octave * 12);
        highKeys.setFirstKey((octave + 1) * 12);
    }

    @Override
    public void setMainColor(int color) {

    }

    @Override
    public void refresh() {

    }


}
