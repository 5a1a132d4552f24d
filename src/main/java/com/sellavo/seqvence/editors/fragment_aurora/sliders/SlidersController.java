/*
 * A touch view of eight vertical faders, each holding a level from 0 to 1 that is drawn as a
 * filled bar with its name beneath. onTouchEvent ties each finger to the fader under it when it
 * goes down and keeps that link in pointerSliders, so several fingers can move several faders at
 * once. setSliderFromY turns a finger's height into a level and, only when the level changes,
 * redraws and hands the level to the listener's sound parameter model. The setters replace the
 * levels, colours, names or painter from outside and redraw.
 */
package com.sellavo.seqvence.editors.fragment_aurora.sliders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ranges.RangesKt;

import unnamed.ShapeRenderer;
import unnamed.SlidersFragment;
import unnamed.SlidersListener;
import unnamed.SoundParamsViewModel;

/**
 * The canvas sliders of the performance screen: eight faders side by side, drawn with the chosen
 * mixer painter, each named below. A drag moves the fader under the finger and sends its level
 * (0..1) to the sliders' model, which writes the parameters mapped to that slot.
 */
public final class SlidersController extends View {
    public static final int SLIDER_COUNT = 8;
    public final float density;
    /**
     * Levels from 0 (empty) to 1 (full), half full until they are set.
     */
    public final float[] values = new float[SLIDER_COUNT];
    public int[] sliderColors = new int[SLIDER_COUNT];
    public final String[] sliderNames = new String[SLIDER_COUNT];
    public ShapeRenderer painter = ShapeRenderer.DEFAULT;
    public SlidersListener listener;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pointer id to the fader that pointer went down on; a finger that slides sideways keeps
     * moving its first fader.
     */
    public final LinkedHashMap<Integer, Integer> pointerSliders = new LinkedHashMap<>();

    public SlidersController(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        density = getResources().getDisplayMetrics().density;
        Arrays.fill(values, 0.5f);
        Arrays.fill(sliderColors, 0xFFBA68C8);
        Arrays.fill(sliderNames, "");
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFCCCCCC);
        textPaint.setTextSize(11f * density);
    }

    public void setListener(SlidersListener listener) {
        this.listener = listener;
    }

    public void setPainter(ShapeRenderer painter) {
        this.painter = painter;
        invalidate();
    }

    public void setSliderColors(int[] colors) {
        // Copied and cut or padded to eight, so a shorter array leaves the remaining faders with
        // colour 0.
        sliderColors = Arrays.copyOf(colors, SLIDER_COUNT);
        invalidate();
    }

    public void setValues(float[] levels) {
        // Only the first eight levels are taken; faders past the end of the given array keep their
        // old levels.
        System.arraycopy(levels, 0, values, 0, Math.min(levels.length, SLIDER_COUNT));
        invalidate();
    }

    public void setSliderNames(List<String> names) {
        // Faders past the end of the list keep their previous names.
        for (int i = 0; i < names.size() && i < SLIDER_COUNT; i++) {
            sliderNames[i] = names.get(i);
        }
        invalidate();
    }

    private float sliderTop() {
        // An 8 dp gap above the faders and 24 dp below them, where the names are drawn.
        return getPaddingTop() + 8f * density;
    }

    private float sliderBottom() {
        return getHeight() - getPaddingBottom() - 24f * density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SLIDER_COUNT;
        float top = sliderTop();
        float bottom = sliderBottom();
        // A view too small for the faders draws nothing rather than inverted bars.
        if (width <= 0 || bottom <= top) {
            return;
        }
        for (int i = 0; i < SLIDER_COUNT; i++) {
            float left = getPaddingLeft() + i * width + 2f * density;
            float right = getPaddingLeft() + (i + 1) * width - 2f * density;
            // Top of the fill from the level: with top 8 and bottom 108, a level of 0.25 fills
            // from 83 down.
            float fillTop = bottom - (bottom - top) * values[i];
            painter.drawShape(canvas, left, top, right, bottom, fillTop, sliderColors[i], sliderColors[i], 0f, 0f,
                    8f * density, 2f * density, trackPaint, fillPaint, density, true, 0xFF292929, 0xFF292929, true);
            // Each name is centred under its fader, 6 dp above the bottom padding, inside the 24
            // dp left under the faders.
            canvas.drawText(sliderNames[i], (left + right) / 2f, getHeight() - getPaddingBottom() - 6f * density, textPaint);
        }
    }

    /** Sets the slider from a touch at y; a change goes to the model. */
    public final void setSliderFromY(int index, float y) {
        float top = sliderTop();
        float bottom = sliderBottom();
        if (bottom <= top) {
            return;
        }
        // Touch height to level: with top 8 and bottom 108, y = 58 gives 0.5, and touches above
        // the top or below the bottom clamp to 1 or 0.
        float level = RangesKt.coerceIn((bottom - y) / (bottom - top), 0f, 1f);
        if (values[index] != level) {
            values[index] = level;
            invalidate();
            // Only a SlidersFragment works as the listener here, because it is cast to one to
            // reach its model, which gets the fader index and the new level.
            if (listener != null) {
                ((SoundParamsViewModel) ((SlidersFragment) listener).viewModel.getValue()).applyLevel(index, level);
            }
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!isEnabled() || contentWidth <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int actionIndex = event.getActionIndex();
                // Finger x to fader: with 800 px of content, x 250 past the left padding gives 250
                // × 8 / 800 = 2.5, so fader 2; clamping sends touches in the padding to the end
                // faders.
                int index = RangesKt.coerceIn((int) ((event.getX(actionIndex) - getPaddingLeft()) * SLIDER_COUNT / contentWidth), 0, SLIDER_COUNT - 1);
                pointerSliders.put(event.getPointerId(actionIndex), index);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the gesture once a fader is
                    // touched.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setSliderFromY(index, event.getY(actionIndex));
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // A move event carries every finger, so every fader held is updated; pointers
                // missing from the map are skipped.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    Integer index = pointerSliders.get(event.getPointerId(i));
                    if (index != null) {
                        setSliderFromY(index, event.getY(i));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                pointerSliders.remove(event.getPointerId(event.getActionIndex()));
                // When the last finger lifts, every link is cleared and a click is reported.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    pointerSliders.clear();
                    super.performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pointerSliders.clear();
                return true;
            // Other actions are still consumed, so the gesture stays with this view.
            default:
                return true;
        }
    }
}
