package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import java.util.Map;

import unnamed.PianoRollControlListener;
import unnamed.PianoRollControlBinding;
import unnamed.TaggedDispatcher;

/**
 * Simplicity piano roll control: vertical 13-note piano roll.
 * Four octave groups: C2—C3, C3—C4, C4—C5, C5—C6.
 * Octave selector with < > buttons.
 */
public final class SimplicityPianoRollControlView extends FrameLayout {

    public PianoRollControlListener listener;

    // Octave groups: each group has 13 notes starting at these MIDI values (C of lower octave)
    public final int[] OCTAVE_START_NOTES = {36, 48, 60, 72}; // C2, C3, C4, C5
    /**
     * Must stay parallel to OCTAVE_START_NOTES, with the same length and order, since both arrays
     * are read with octaveIndex.
     */
    public final String[] OCTAVE_LABELS = {"C2", "C3", "C4", "C5"};

    /**
     * Must stay within 0..3. Index 2 starts the roll at note 60 and labels it "C4".
     */
    public int octaveIndex = 2; // default: C4 (middle)

    public final PianoRollControlBinding binding;

    public SimplicityPianoRollControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_simplicity_piano_roll_control, this, false);
        addView(root);

        // Look up the child views; a missing one is reported by its resource name
        int missingId = 2131296517;
        ImageButton btnPrev = (ImageButton) ViewBindings.findChildViewById(root, 2131296517);
        if (btnPrev != null) {
            missingId = 2131296519;
            ImageButton btnNext = (ImageButton) ViewBindings.findChildViewById(root, 2131296519);
            if (btnNext != null) {
                missingId = 2131297122;
                SimplicityPianoRollView pianoRoll = (SimplicityPianoRollView) ViewBindings.findChildViewById(root, 2131297122);
                if (pianoRoll != null) {
                    missingId = 2131297415;
                    TextView octaveLabel = (TextView) ViewBindings.findChildViewById(root, 2131297415);
                    if (octaveLabel != null) {
                        // The root must be a LinearLayout
                        LinearLayout rootLayout = (LinearLayout) root;
                        // binding is assigned only on this path. Every other path ends in the
                        // failure below, so a constructed view always has it.
                        binding = new PianoRollControlBinding(btnPrev, btnNext, pianoRoll, octaveLabel);

                        pianoRoll.setListener((step, note) -> {
                            if (listener != null) listener.onNoteTapped(step, note);
                        });

                        btnPrev.setOnClickListener(v -> shiftOctave(-1));
                        btnNext.setOnClickListener(v -> shiftOctave(1));

                        // Initialize display
                        refreshOctaveDisplay();
                        return;
                    }
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        // Never returns normally: if fail returns, throw null raises a NullPointerException.
        throw null;
    }

    /** One octave group down (-1) or up (1), kept within the four groups. */
    public final void shiftOctave(int direction) {
        octaveIndex = Math.max(0, Math.min(OCTAVE_START_NOTES.length - 1, octaveIndex + direction));
        refreshOctaveDisplay();
    }

    /** Refresh piano roll display for current octave group. */
    public final void refreshOctaveDisplay() {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException. The roll shows 13 notes
        // from the start note, so index 1 gives 48 to 60.
        int startNote = OCTAVE_START_NOTES[octaveIndex];
        ((SimplicityPianoRollView) binding.pianoRoll).setStartNote(startNote);
        ((TextView) binding.octaveLabel).setText("OCTAVE " + OCTAVE_LABELS[octaveIndex]);
    }

    // -- public API

    public void setTrackColor(@ColorInt int color) {
        ((SimplicityPianoRollView) binding.pianoRoll).setTrackColor(color);
    }

    public void setNotes(@NonNull Map<Integer, Integer> notes) {
        ((SimplicityPianoRollView) binding.pianoRoll).setNotes(notes);
    }

    public void setPlayheadStep(int step) {
        ((SimplicityPianoRollView) binding.pianoRoll).setPlayheadStep(step);
    }

    public PianoRollControlListener getListener() {
        return listener;
    }

    public void setListener(@Nullable PianoRollControlListener listener) {
        this.listener = listener;
    }
}
