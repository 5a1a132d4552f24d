/*
 * Draws one octave of keys starting at firstKey and turns touches into MIDI key events. onDraw
 * paints seven white keys, then five black keys over them, each lit when keyStates or
 * pointerStates holds a value above zero for its note. onTouchEvent maps a touch point to a note
 * through noteAt. press stores that note per pointer id in touchedKeys, marks it in pointerStates
 * and calls onKeyDown; release reads the stored note back, clears it and calls onKeyUp. Drawing
 * and hit testing share the black-key geometry (0.6 of a white key wide, 0.6 of the height tall),
 * so both must change together.
 */
package com.sellavo.seqvence.editors.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.MidiKeyListener;

/**
 * One octave of piano keys from firstKey. A touched key goes down and up through the MIDI
 * listener; keys the engine plays (keyStates, a velocity per note) light in the activated colour,
 * as do the keys being touched (pointerStates).
 */
public final class KeyboardView extends View {
    /**
     * Semitone offsets of the white keys from firstKey, left to right.
     */
    private static final int[] WHITE_STEPS = {0, 2, 4, 5, 7, 9, 11};
    /**
     * Semitone offsets of the black keys, paired by index with BLACK_AFTER_WHITE.
     */
    private static final int[] BLACK_STEPS = {1, 3, 6, 8, 10};
    /**
     * For each black key, the white key it follows; it is centred on that white key's right edge,
     * so entry 3 (offset 6) sits at 4 * whiteWidth.
     */
    private static final int[] BLACK_AFTER_WHITE = {0, 1, 3, 4, 5};

    /**
     * Velocity per MIDI note 0 to 127 as given to setKeyState; any value above 0 lights the key.
     */
    public final int[] keyStates = new int[128];
    /**
     * 1 while a pointer holds the note and 0 after release; press and release are the only methods
     * here that write it.
     */
    public final int[] pointerStates = new int[128];
    public int firstKey;
    public int activatedColor = 0xFF4FC3F7;
    public MidiKeyListener midiListener;
    /**
     * Note held by each pointer id, or -1 for none; onTouchEvent ignores ids of 16 and above.
     */
    private final int[] touchedKeys = new int[16];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF keyRect = new RectF();

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every slot starts empty, so ACTION_CANCEL, which releases all 16 ids, sends no key-up
        // for unused pointers.
        java.util.Arrays.fill(touchedKeys, -1);
    }

    public void setFirstKey(int firstKey) {
        this.firstKey = firstKey;
        invalidate();
    }

    public void setMidiListener(MidiKeyListener listener) {
        this.midiListener = listener;
    }

    public void setActivatedColor(int color) {
        this.activatedColor = color;
        invalidate();
    }

    public void setKeyState(int note, int velocity) {
        if (note >= 0 && note < 128) {
            keyStates[note] = velocity;
        }
    }

    private boolean isLit(int note) {
        return note >= 0 && note < 128 && (keyStates[note] > 0 || pointerStates[note] > 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width splits into seven equal white keys; 700 px gives 100 px per key.
        float whiteWidth = getWidth() / 7.0f;
        float height = getHeight();
        for (int i = 0; i < 7; i++) {
            int note = firstKey + WHITE_STEPS[i];
            // The 1 px inset on each side leaves a gap between neighbouring keys.
            keyRect.set(i * whiteWidth + 1, 0, (i + 1) * whiteWidth - 1, height);
            paint.setColor(isLit(note) ? activatedColor : 0xFFEEEEEE);
            canvas.drawRect(keyRect, paint);
        }
        // Black keys are painted second so they cover the tops of the white keys.
        for (int i = 0; i < 5; i++) {
            int note = firstKey + BLACK_STEPS[i];
            float center = (BLACK_AFTER_WHITE[i] + 1) * whiteWidth;
            keyRect.set(center - whiteWidth * 0.3f, 0, center + whiteWidth * 0.3f, height * 0.6f);
            paint.setColor(isLit(note) ? activatedColor : 0xFF212121);
            canvas.drawRect(keyRect, paint);
        }
    }

    /** The note of the key at the point: a black key where one is drawn, else the white key below. */
    public int noteAt(float x, float y) {
        float whiteWidth = getWidth() / 7.0f;
        // Black keys are tested only in the top 60 percent, matching their drawn height.
        if (y < getHeight() * 0.6f) {
            for (int i = 0; i < 5; i++) {
                float center = (BLACK_AFTER_WHITE[i] + 1) * whiteWidth;
                // With a width of 700, black key 0 is centred at 100 and is hit for x from 70 to
                // 130.
                if (Math.abs(x - center) <= whiteWidth * 0.3f) {
                    return firstKey + BLACK_STEPS[i];
                }
            }
        }
        // Clamps to white key 0 through 6, so touches at or beyond either edge still map to a key.
        int white = Math.max(0, Math.min(6, (int) (x / whiteWidth)));
        return firstKey + WHITE_STEPS[white];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int pointer = event.getActionIndex();
        int id = event.getPointerId(pointer);
        // Pointers whose ids have no slot are consumed without sound.
        if (id >= touchedKeys.length) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // ACTION_MOVE falls through to default, so sliding a finger keeps its first note.
                press(id, noteAt(event.getX(pointer), event.getY(pointer)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Releases the note this pointer pressed, not the note now under it.
                release(id);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < touchedKeys.length; i++) {
                    release(i);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void press(int pointerId, int note) {
        // Stored even when outside 0 to 127, so release reads the same value back and skips the
        // key-up.
        touchedKeys[pointerId] = note;
        if (note >= 0 && note < 128) {
            pointerStates[note] = 1;
            if (midiListener != null) {
                midiListener.onKeyDown(note);
            }
        }
        invalidate();
    }

    private void release(int pointerId) {
        int note = touchedKeys[pointerId];
        // Cleared before notifying, so a second release of the same id finds -1 and sends no
        // second key-up.
        touchedKeys[pointerId] = -1;
        if (note >= 0 && note < 128) {
            pointerStates[note] = 0;
            if (midiListener != null) {
                midiListener.onKeyUp(note);
            }
        }
        invalidate();
    }
}
