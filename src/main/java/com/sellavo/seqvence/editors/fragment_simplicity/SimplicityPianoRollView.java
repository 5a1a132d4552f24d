/*
 * Draws a piano-roll grid of 16 step columns by 13 note rows, with each row one semitone above the
 * row below it, counting up from startNote, and the highest note at the top. The setters store
 * state and call invalidate(). onDraw then paints, in order, the row backgrounds with grid lines,
 * a tinted playhead column, and a rounded rectangle with a note-name label for each entry in
 * notes. Touch events go to a GestureDetector built around this view. Because notes maps step to
 * MIDI note, a step holds at most one note.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavo.seqvence.R;

import java.util.Map;

import kotlin.ranges.RangesKt;
import unnamed.GestureHandler;
import unnamed.PianoRollListener;

/**
 * Custom View: vertical piano roll with 13 MIDI notes and 16 steps.
 * Notes are displayed as rectangles on the grid with note names (C2, C#2, ...).
 */
public final class SimplicityPianoRollView extends View {

    /**
     * Number of columns. onDraw divides the view width by this value, so each step is one
     * equal-width cell.
     */
    private static final int STEPS = 16;
    /**
     * Thirteen semitones cover an octave plus the next C, so a window that starts on a C also ends
     * on a C.
     */
    private static final int NOTE_COUNT = 13;

    private static final String[] NOTE_NAMES = {
            "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"
    };

    // Colors (fallback — overridden by setTrackColor)
    @ColorInt
    public int trackColor;

    // State
    public int startNote = 60;
    /**
     * A value of -1 means no playhead. onDraw shades a column only for values 0 to 15.
     */
    public int playheadStep = -1;
    /**
     * Keys are steps and values are MIDI notes. onDraw skips any entry whose step or note falls
     * outside the grid.
     */
    public Map<Integer, Integer> notes = java.util.Collections.emptyMap(); // step -> MIDI note

    // Listener
    public PianoRollListener listener;

    // Paints
    public final Paint whiteKeyPaint;
    public final Paint blackKeyPaint;
    public final Paint notePaint;
    public final Paint labelPaint;
    public final Paint gridPaint;
    public final Paint playheadPaint;

    // Note rect reuse
    public final RectF noteRect = new RectF();
    /**
     * A 4 dp corner radius converted to pixels with the display density.
     */
    public final float cornerRadius;

    // Gesture
    public final GestureDetector gestureDetector;

    // Black keys within octave (0=C, 1=C#, 2=D, 3=D#, 4=E, 5=F, 6=F#, 7=G, 8=G#, 9=A, 10=A#, 11=B, 12=C)
    public final boolean[] IS_BLACK_KEY = {
            false, true, false, true, false, false, true, false, true, false, true, false, false
    };

    /**
     * Fixed colours come from resources, and the black-key colour is a literal ARGB value.
     * notePaint and playheadPaint get their colours from trackColor each time onDraw runs.
     */
    public SimplicityPianoRollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        float density = getResources().getDisplayMetrics().density;
        trackColor = context.getColor(R.color.simplicity_track_amber);

        // Paints
        whiteKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiteKeyPaint.setStyle(Paint.Style.FILL);
        whiteKeyPaint.setColor(context.getColor(R.color.simplicity_dark_key_white));

        blackKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackKeyPaint.setStyle(Paint.Style.FILL);
        blackKeyPaint.setColor(0xFF151515);

        notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notePaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(context.getColor(R.color.simplicity_text_primary));
        labelPaint.setTextSize(10f * density);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(context.getColor(R.color.simplicity_grid_line));

        playheadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playheadPaint.setStyle(Paint.Style.FILL);

        cornerRadius = 4f * density;

        // Gesture detector
        gestureDetector = new GestureDetector(context, new GestureHandler(this, (byte) 0));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        float w = getWidth();
        float h = getHeight();
        // Before layout the size can be zero, and drawing then would divide into empty cells.
        if (w <= 0 || h <= 0) return;

        float cellW = w / STEPS;
        float cellH = h / NOTE_COUNT;

        // 1. Draw grid (13 rows x 16 columns)
        for (int row = 0; row < NOTE_COUNT; row++) {
            float top = row * cellH;
            float bottom = top + cellH;

            // Row background (black key or white key)
            int midiOffset = (NOTE_COUNT - 1) - row; // invert: top = highest note
            // The shading uses only the offset from startNote. For example, row 0 gives offset 12,
            // and 12 % 12 = 0, which is a white C row. The shading therefore matches real keys
            // only when startNote is a C.
            int noteInOctave = midiOffset % 12;
            Paint bg = IS_BLACK_KEY[noteInOctave] ? blackKeyPaint : whiteKeyPaint;
            canvas.drawRect(0, top, w, bottom, bg);

            // Horizontal line
            canvas.drawLine(0, bottom, w, bottom, gridPaint);
        }

        // Vertical lines (one per step)
        for (int col = 0; col < STEPS; col++) {
            float x = col * cellW;
            canvas.drawLine(x, 0, x, h, gridPaint);
        }

        // 2. Draw playhead column
        if (playheadStep >= 0 && playheadStep < STEPS) {
            float x = playheadStep * cellW;
            // setColor replaces the alpha as well, so setAlpha(40) must come after it to give a
            // faint tint of about 16% opacity.
            playheadPaint.setColor(trackColor);
            playheadPaint.setAlpha(40);
            canvas.drawRect(x, 0, x + cellW, h, playheadPaint);
        }

        // 3. Draw notes
        for (var entry : notes.entrySet()) {
            int step = entry.getKey();
            int midiNote = entry.getValue();

            if (step < 0 || step >= STEPS) continue;

            // For example, with startNote 60 and note 64, the row is 4. The rectangle's top is
            // then (12 − 4) × cellH + 1, which puts it 8 cells down from the top.
            int row = midiNote - startNote;
            if (row < 0 || row >= NOTE_COUNT) continue;

            // Invert row for display (row 0 = lowest = bottom, row 12 = highest = top)
            float left = step * cellW + 1f;
            float top = ((NOTE_COUNT - 1) - row) * cellH + 1f;
            // The +1 on left and top and the −2 on right and bottom leave a 1 px gap on every
            // side, so the grid lines stay visible.
            float right = left + cellW - 2f;
            float bottom = top + cellH - 2f;

            noteRect.set(left, top, right, bottom);
            notePaint.setColor(trackColor);
            canvas.drawRoundRect(noteRect, cornerRadius, cornerRadius, notePaint);

            // Note name label
            String noteName = NOTE_NAMES[RangesKt.coerceIn(midiNote % 12, 0, 11)];
            // MIDI octave numbering puts note 60 at C4. For example, 64 / 12 = 5, minus 1 gives 4,
            // so the label is "E4".
            int octave = (midiNote / 12) - 1;
            String label = noteName + octave;

            float cx = noteRect.centerX();
            // ascent() is negative, so subtracting half of ascent plus descent lowers the baseline
            // until the text is centred vertically in the rectangle.
            float cy = noteRect.centerY() - (labelPaint.ascent() + labelPaint.descent()) / 2f;
            canvas.drawText(label, cx, cy, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The gesture detector gets the event first. Only when it does not consume the event does
        // the base View handling run.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // The click always reports as handled, after the base call has done its accessibility
        // work.
        return true;
    }

    // -- public API

    public void setNotes(@NonNull Map<Integer, Integer> notes) {
        // The caller's map is kept as it is, not copied, so later changes to it show up on the
        // next redraw.
        this.notes = notes;
        invalidate();
    }

    public void setPlayheadStep(int step) {
        // Equal values cause no redraw, so this can be called on every tick without extra
        // invalidation.
        if (playheadStep != step) {
            playheadStep = step;
            invalidate();
        }
    }

    public void setStartNote(int note) {
        if (startNote != note) {
            startNote = note;
            invalidate();
        }
    }

    public void setTrackColor(@ColorInt int color) {
        // Unlike the other setters, this one redraws even when the colour is unchanged.
        trackColor = color;
        invalidate();
    }

    public PianoRollListener getListener() {
        return listener;
    }

    public void setListener(@Nullable PianoRollListener listener) {
        this.listener = listener;
    }

    public int getStartNote() {
        return startNote;
    }

    public int getTrackColor() {
        return trackColor;
    }
}
