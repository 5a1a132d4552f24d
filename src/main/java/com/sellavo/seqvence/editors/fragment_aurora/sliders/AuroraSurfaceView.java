/*
 * Hosts an OpenGL renderer and a label overlay that together show eight vertical sliders in a
 * four-by-two grid, and turns multi-touch drags into slider levels. A touch-down picks the grid
 * cell under the finger and binds that pointer to its slider. Later moves turn the pointer's Y
 * inside that cell's track into a level from 0 to 1. Each level is kept in sliderValues on the UI
 * thread and copied to the renderer through the GL thread's event queue. Committed levels go to
 * the sound parameters view model through the listener.
 */
package com.sellavo.seqvence.editors.fragment_aurora.sliders;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AuroraRenderer;
import unnamed.AuroraSurfaceFragment;
import kotlin.ranges.RangesKt;
import unnamed.SliderLabelView;
import unnamed.SoundParamsViewModel;
import unnamed.SurfaceListener;
import unnamed.TaggedDispatcher;

public final class AuroraSurfaceView extends FrameLayout {
    public static final int INITIAL_INDEX = 0;
    public static final int SLIDER_COUNT = 8;
    public final GLSurfaceView glView;
    public final AuroraRenderer renderer;
    public final SliderLabelView overlayView;
    /**
     * Levels as seen on the UI thread, always clamped to 0..1 and starting at 0.5; the renderer
     * holds its own copy, updated only through queueEvent.
     */
    public final float[] sliderValues = new float[8];
    /**
     * Slider each active pointer was bound to at touch-down, so a finger keeps driving that slider
     * even when it drifts into a neighbouring cell.
     */
    public final LinkedHashMap<Integer, Integer> pointerSliderIds = new LinkedHashMap<>();
    /**
     * Last Y seen per pointer, used to derive the per-move velocity.
     */
    public final LinkedHashMap<Integer, Float> pointerYs = new LinkedHashMap<>();
    public final float density;
    public SurfaceListener listener;
    public final String[] sliderNames = new String[8];

    public AuroraSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        glView = new GLSurfaceView(context);
        glView.setEGLContextClientVersion(2);
        // Requests 8 bits per RGBA channel, a 16-bit depth buffer and no stencil buffer.
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Asks to keep the GL context across pause, so the context and resources created in it can
        // survive a pause where the device allows it.
        glView.setPreserveEGLContextOnPause(true);

        renderer = new AuroraRenderer();
        overlayView = new SliderLabelView(this, context);

        for (int i = 0; i < 8; i++) {
            sliderValues[i] = 0.5f;
        }

        density = getResources().getDisplayMetrics().density;

        for (int i = 0; i < 8; i++) {
            sliderNames[i] = "";
        }

        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        addView(glView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        // Added after the GL view, so the labels are drawn above the rendered sliders.
        addView(overlayView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
    }


    /**
     * Clamps the level, stores it and hands it to the renderer. The view model is notified only
     * when isFinal is set and either the level changed or the change came from the user, so an
     * identical level set from code is not re-sent. The listener must be an AuroraSurfaceFragment,
     * since it is cast to one.
     */
    public final void setSliderValue(int index, float level, boolean isFinal, boolean fromUser, float velocity) {
        if (index < 0 || index >= sliderValues.length) {
            TaggedDispatcher.throwIllegalArgument("Failed requirement.");
            return;
        }

        float clampedLevel = level;
        float clamped = RangesKt.coerceIn(clampedLevel, 0f, 1f);

        boolean unchanged = (sliderValues[index] == clamped);

        sliderValues[index] = clamped;

        // The lambda runs on the GL thread, so renderer.values is only written there; it captures
        // the clamped value rather than reading the array later.
        glView.queueEvent(() -> renderer.values[index] = clamped);

        if (isFinal && (!unchanged || fromUser) && listener != null) {
            ((SoundParamsViewModel) ((AuroraSurfaceFragment) listener).viewModel.getValue()).applyLevel(index, clamped);
        }
    }

    /**
     * Maps a Y coordinate to a level inside the track of the slider's row, with 12dp kept free at
     * top and bottom. Example with height 400px, no padding and density 2: index 5 is row 1, top
     * is 224, bottom 376, so y 300 gives (376-300)/152 = 0.5.
     */
    public final void setSliderFromY(int index, float y, boolean fromUser, float velocity) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();

        float rowHeight = height / 2.0F;

        float paddingTop = getPaddingTop();
        float marginPx = 12.0F * density;

        // sliders are laid out in 4 columns and 2 rows
        int row = index / 4;
        float top = paddingTop + row * rowHeight + marginPx;

        float bottom = paddingTop + (row + 1) * rowHeight - marginPx;

        float trackH = bottom - top;
        // A view too short for the two margins leaves the level untouched.
        if (trackH <= 0) return;

        // The bottom edge gives 0 and the top edge 1; touches outside the track clamp to those
        // ends.
        float fraction = (bottom - y) / trackH;
        fraction = RangesKt.coerceIn(fraction, 0f, 1f);

        setSliderValue(index, fraction, true, fromUser, velocity);
    }

    public final SurfaceListener getListener() {
        return listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setListener(SurfaceListener listener) {
        this.listener = listener;
    }

    public void setSliderColors(int[] colors) {
        // Copied so later changes to the caller's array cannot reach the GL thread.
        int[] copy = Arrays.copyOf(colors, colors.length);
        glView.queueEvent(() -> {
            // At most eight colours are used; extra entries are ignored and missing ones leave the
            // renderer's colour unchanged.
            int min = Math.min(8, copy.length);
            for (int i = 0; i < min; i++) {
                int color = copy[i];
                // Unpacks an ARGB int into three floats at stride 3 and drops alpha; 0xFFFF8000
                // gives 1.0, about 0.502 and 0.0.
                renderer.colors[i * 3] = ((float) ((color >> 16) & 255)) / 255.0f;
                renderer.colors[i * 3 + 1] = ((float) ((color >> 8) & 255)) / 255.0f;
                renderer.colors[i * 3 + 2] = ((float) (color & 255)) / 255.0f;
            }
        });
    }

    public void setSliderNames(List<String> names) {
        // Only the first eight names are taken; slots beyond the list keep their previous names.
        for (int i = 0,size = names.size(); i < size; i++) {
            if (i >= 0 && i < sliderNames.length) sliderNames[i] = names.get(i);
        }
        // postInvalidate lets this be called from a thread other than the UI thread.
        overlayView.postInvalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() <= 0 || getHeight() <= 0) return false;

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                float y = event.getY(actionIndex);
                float x = event.getX(actionIndex);
                int availW = getWidth() - getPaddingLeft() - getPaddingRight();
                int availH = getHeight() - getPaddingTop() - getPaddingBottom();
                int col = 0;
                int row = 0;
                if (availW > 0 && availH > 0) {
                    // Cell under the finger: x splits into four columns and y into two rows. With
                    // availW 400, availH 300 and no padding, a touch at (250, 200) gives col 2,
                    // row 1 and slider 6.
                    col = RangesKt.coerceIn((int) ((x - getPaddingLeft()) / (availW / 4.0F)), 0, 3);
                    row = RangesKt.coerceIn((int) ((y - getPaddingTop()) / (availH / 2.0F)), 0, 1);
                }
                int index = RangesKt.coerceIn(row * 4 + col, 0, 7);
                pointerSliderIds.put(pointerId, index);
                pointerYs.put(pointerId, y);

                ViewParent parent = getParent();
                // Keeps scrolling parents from taking over the gesture while a slider is dragged.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

                // fromUser is false here, so a tap notifies the view model only if it changes the
                // level.
                setSliderFromY(index, y, false, 0f);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                int height = getHeight() - getPaddingTop() - getPaddingBottom();

                float marginPx = 12.0F * density;
                // Same track height setSliderFromY uses: half the content height minus both 12dp
                // margins.
                float trackH = (height / 2.0F) - marginPx * 2;

                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = event.getPointerId(i);
                    Integer index = pointerSliderIds.get(pointerId);
                    if (index == null) continue;

                    float y = event.getY(i);
                    Float lastY = pointerYs.get(pointerId);
                    float prevY = lastY != null ? lastY : y;

                    // Y travelled since the last event as a fraction of the track, positive when
                    // moving up; with no stored Y the previous value falls back to y, giving 0.
                    float velocity = trackH > 0 ? (prevY - y) / trackH : 0f;

                    pointerYs.put(pointerId, y);
                    setSliderFromY(index, y, true, velocity);
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                pointerSliderIds.remove(pointerId);
                pointerYs.remove(pointerId);

                // When the last finger lifts, all bindings are dropped, the parent may intercept
                // again and a click is reported.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    pointerSliderIds.clear();
                    pointerYs.clear();
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                    super.performClick();
                }
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancel drops every binding and releases the parent without reporting a click.
                pointerSliderIds.clear();
                pointerYs.clear();
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }

        return true;
    }

}
