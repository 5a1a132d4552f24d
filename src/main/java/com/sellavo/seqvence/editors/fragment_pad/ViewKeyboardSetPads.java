/*
 * A sixteen-pad keyboard that maps pads onto consecutive in-scale notes of the project's scale,
 * starting at the current octave. assignPadKeys fills padNotes (pad to note) and padIndexMap (note
 * to pad) and labels each pad, and it reruns whenever the octave changes. Pad presses and releases
 * look up padNotes and go to the inherited noteHandler, while incoming note-on events look up
 * padIndexMap to flash the matching pad.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import co.seqvence.seqvence2.pad.free.R;

import java.util.List;

import core.AppCore;
import events.NoteEvent;
import events.SeqEvent;
import music.Scale;
import music.ScaleUtils;

public class ViewKeyboardSetPads extends KnobSliderBase implements ViewPadsK.PadsKListener {

    private ViewPadsK padsView;
    /**
     * Indexed by pad, 0-15, holding the note each pad plays.
     */
    private int[] padNotes;
    /**
     * Reverse lookup from note number to pad index; it has entries only for notes placed on a pad.
     */
    private SparseArray padIndexMap;

    public ViewKeyboardSetPads(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_keyboard_set_pads, this);

        padsView = findViewById(R.id.viewPadsK);
        padsView.setListener(this);

        octaveSpinner = findViewById(R.id.spinnerOctave);
        octaveSpinner.setListener(this);
        octaveSpinner.getDisplayButton().setClickable(false);

        presetSpinner = findViewById(R.id.spinnerPreset);
        presetSpinner.setListener(this);


        octave = 3;
        applyOctave();
        updateSpinners();

        // applyOctave above has already assigned the pads, so this repeats the assignment with the
        // same octave.
        assignPadKeys();
    }



    private void assignPadKeys() {

        final int keyCount = 16;


        padNotes = new int[keyCount];
        // A fresh map is built on every call, so notes from the previous octave no longer flash
        // any pad.
        padIndexMap = new SparseArray();

        // Example: octave 3 starts the search at note 36.
        int firstNote = 12 * octave;


        Scale scale = AppCore.getInstance().project.getScale();
        int padIndex = 0;

        // fill every pad with the next in-scale note, starting at the selected octave
        for (int i = firstNote; padIndex < keyCount; i++) {

            // Notes not in the scale are skipped without using a pad, so the sixteen pads can span
            // more than an octave.
            if (ScaleUtils.isNoteInScale(i, scale.root, scale.mode)) {
                // key is the pitch class 0-11; it indexes NOTE_NAMES and is compared against the
                // scale root.
                int key = (i % 12);
                boolean isRoot = (key == scale.root);
                // Root pads get level 0 and all other pads level 1, which padsView uses to style
                // them.
                int level = isRoot ? 0 : 1;

                // Root pads add an octave number of (i / 12) - 1, so note 36 is labelled with
                // octave 2. Other pads show only the note name.
                String padName = isRoot ? String.format("%s%d",
                        ScaleUtils.NOTE_NAMES[key], (i / 12) - 1) : ScaleUtils.NOTE_NAMES[key];

                padsView.setPadName(padIndex, padName, isRoot);
                padsView.setPadLevel(padIndex, level);
                padNotes[padIndex] = i;
                // Filling the map here lets onEvents find the pad that plays an incoming note.
                padIndexMap.put(i, padIndex);
                padIndex++;
            }

        }

    }

    @Override
    protected void applyOctave() {
        assignPadKeys();

    }


    @Override
    public void onPadPress(int index) {
        // Out-of-range indexes are ignored instead of throwing.
        if (index >= 0 && index < padNotes.length) {
            noteHandler.noteOn(padNotes[index]);
        }
    }

    @Override
    public void onPadRelease(int index) {
        if (index >= 0 && index < padNotes.length) {
            noteHandler.noteOff(padNotes[index]);
        }
    }

    @Override
    public void resetKeys() {

    }

    @Override
    public void onEvents(List comb_event_list) {
        // Guards against events that arrive before the pad assignment exists.
        if (padIndexMap != null) {

            for (int i = 0; i < comb_event_list.size(); i++) {
                SeqEvent ev = (SeqEvent) comb_event_list.get(i);
                if (ev.kind == 1) {
                    NoteEvent event = (NoteEvent) ev;
                    if (event.note >= 0 && event.note < 128) {

                        // get returns null for notes not mapped to any pad, and the check below
                        // then skips the flash.
                        Integer key = (Integer) padIndexMap.get(event.note);
                        if (event.status == 0x90 && key != null) {
                            padsView.flashPad(key);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setMainColor(int color) {
        padsView.setMainColor(color);
    }

    @Override
    public void updatePadsColor(int key, int velocity, int button) {
        // The three arguments are passed through unchanged to the pads view.
        padsView.setPadsColor(key, velocity, button);
    }

    @Override
    public void refresh() {

    }
}
