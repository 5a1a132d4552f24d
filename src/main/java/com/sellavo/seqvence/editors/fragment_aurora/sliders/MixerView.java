/*
 * Draws a row of vertical mixer faders: a master fader in a fixed-width left sidebar, then track
 * faders sharing the rest of the width, each with two VU bars and a name label. Several fingers
 * can drag them at once. A touch-down binds each pointer to the slot under it. Each move maps the
 * pointer's Y to a level in the vertical range onDraw uses, and a changed level is redrawn and
 * sent to the sound generator as an EventModify for the matching mixer strip. resizeForSliderCount
 * keeps the value, colour and VU arrays sized to sliderCount.
 */
package com.sellavo.seqvence.editors.fragment_aurora.sliders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BorderStyle;
import unnamed.GrooveboxController;
import kotlin.ranges.RangesKt;
import unnamed.CombTrack;
import com.sellavo.seqvence.editors.view.ViewVuMeterSlider;
import unnamed.EventModify;
import unnamed.MixerChannelsModel;
import unnamed.MixerListener;
import unnamed.MixerPainters;
import unnamed.ShapeRenderer;

public final class MixerView extends View {


    /**
     * Draws every fader strip; replacing it through setMixerPainter redraws at once.
     */
    public ShapeRenderer mixerPainter = BorderStyle.DEFAULT;
    /**
     * These dp sizes are multiplied by density when drawing; their setters do not invalidate, so a
     * change shows on the next redraw.
     */
    public float sidebarWidthDp = 48f;
    public float sliderMarginHorizontalDp = 2f;
    public float vuBarWidthDp = 8f;
    public float vuGapDp = 2f;
    public final float density;
    /**
     * Default labels for the five default slots; slot 0 is the master.
     */
    public List<String> trackNames = Arrays.asList("MASTER", "T1", "T2", "T3", "T4");
    public MixerListener listener;

    public MixerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Number of faders, kept at least 1 by the setters; the arrays below are resized to follow it.
     */
    public int sliderCount = 5;
    public float[] values = {0.8f, 0.8f, 0.8f, 0.8f, 0.8f};
    public int[] sliderColors = {
            0xFFE0E0E0, 0xFFBA68C8, 0xFF64B5F6, 0xFFFFD54F, 0xFF4DB6AC
    };
    /**
     * Two entries per slot, left then right, passed through ViewVuMeterSlider.toMeterFraction when
     * drawn.
     */
    public float[] vuMeters = new float[10];
    public int[] vuColors = {
            0xFFFFFFFF, 0xFFE1BEE7, 0xFFBBDEFB, 0xFFFFECB3, 0xFFB2DFDB
    };

    /**
     * Reallocates any array whose length no longer matches sliderCount. On a resize, levels reset
     * to 0.8 rather than being carried over, and VU levels restart at zero. New colours are the
     * default grey for slot 0 and the default track colour for the rest.
     */
    public final void resizeForSliderCount() {
        if (values.length != sliderCount) {
            float[] newValues = new float[sliderCount];
            for (int i = 0; i < sliderCount; i++) newValues[i] = 0.8f;
            values = newValues;
        }
        // two VU channels per slider
        if (vuMeters.length != sliderCount * 2) {
            vuMeters = new float[sliderCount * 2];
        }
        if (sliderColors.length != sliderCount) {
            int[] newColors = new int[sliderCount];
            for (int i = 0; i < sliderCount; i++) newColors[i] = i == 0 ? 0xFFE0E0E0 : 0xFFBA68C8;
            sliderColors = newColors;
        }
        if (vuColors.length != sliderCount) {
            int[] newColors = new int[sliderCount];
            for (int i = 0; i < sliderCount; i++) newColors[i] = i == 0 ? 0xFFFFFFFF : 0xFFE1BEE7;
            vuColors = newColors;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        float contentWidth = (float) getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = (float) getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) return;

        float marginTop = 8f * density;
        float marginBottom = 24f * density;
        float sidebarWidth = sidebarWidthDp * density;

        // Track faders share the width right of the sidebar; max keeps the divisor at least 1.
        // Example: content 400px, density 2, sidebar 96px and five slots give four strips of 76px,
        // so slot 2 starts 96 + 76 = 172px after the left padding.
        int stripCount = Math.max(1, sliderCount - 1);

        float remaining = contentWidth - sidebarWidth;
        // A sidebar wider than the content leaves track faders zero wide; they are then skipped
        // below.
        float sliderWidth = remaining < 0f? 0f : remaining;
        if (sliderCount > 1) sliderWidth /= stripCount;

        float sliderTop = getPaddingTop() + marginTop;
        // The fader spans from 8dp below the top padding to 28dp above the bottom padding;
        // setSliderFromY uses the same bounds so touches match the drawn fader.
        float sliderBottom = (float) getHeight() - getPaddingBottom() - marginBottom - 4f * density;
        if (sliderBottom <= sliderTop) return;

        float sliderHeight = sliderBottom - sliderTop;
        float sliderMarginPx = sliderMarginHorizontalDp * density;
        float vuBarWidthPx = vuBarWidthDp * density;
        float vuGapPx = vuGapDp * density;

        for (int i = 0; i < sliderCount; i++) {
            float left = getPaddingLeft();
            float width;

            // the master strip occupies the sidebar, the others share the remaining width
            if (i == 0) {
                width = sidebarWidth;
            } else {
                left += sidebarWidth + (i - 1) * sliderWidth;
                width = sliderWidth;
            }

            float right = left + width - sliderMarginPx;
            float sliderLeft = left + sliderMarginPx;

            // Skips strips too narrow to fit both horizontal margins.
            if (right <= sliderLeft) continue;

            // Missing VU entries draw as silence, and meter fractions are clamped to 0..1.
            float vuL = (i * 2 >= 0 && i * 2 < vuMeters.length) ? vuMeters[i * 2] : 0f;
            float vuR = (i * 2 + 1 >= 0 && i * 2 + 1 < vuMeters.length) ? vuMeters[i * 2 + 1] : 0f;
            vuL = RangesKt.coerceIn(ViewVuMeterSlider.toMeterFraction(vuL), 0f, 1f);
            vuR = RangesKt.coerceIn(ViewVuMeterSlider.toMeterFraction(vuR), 0f, 1f);

            float value = values[i];
            // Level 0 puts the handle at the bottom and 1 at the top.
            float sliderY = sliderBottom - sliderHeight * value;

            // Colours fall back to the track defaults when the colour arrays are shorter than
            // sliderCount.
            int color = (i >= 0 && i < sliderColors.length) ? sliderColors[i] : 0xFFBA68C8;
            int vuColor = (i >= 0 && i < vuColors.length) ? vuColors[i] : 0xFFE1BEE7;

            MixerPainters companion = ShapeRenderer.Companion;
            mixerPainter.drawShape(
                    canvas,
                    sliderLeft, sliderTop, right, sliderBottom,
                    sliderY,
                    color,
                    vuColor,
                    vuL, vuR,
                    vuBarWidthPx, vuGapPx,
                    trackPaint,
                    fillPaint,
                    density, true, 0xFF292929
                    , 0xFF292929,
                    true);

            // Falls back to MASTER or T plus the slot number when trackNames is shorter than
            // sliderCount.
            String name = (i >= 0 && i < trackNames.size()) ? trackNames.get(i)
                    : (i == 0) ? "MASTER" : "T" + i;
            float centerX = left + width * 0.5f;
            float textY = (float) getHeight() - getPaddingBottom() - 6f * density;

            boolean isMaster = (i == 0);
            float labelWidth = width;
            if (labelWidth <= 0) continue;

            // The master label ignores trackNames and is MASTER, shortened to M when it does not
            // fit the width minus 2dp.
            if (isMaster) {
                textPaint.setTextSize(11f * density);
                String masterLabel = "MASTER";
                if (textPaint.measureText(masterLabel) > labelWidth - 2f * density) {
                    masterLabel = "M";
                }
                name = masterLabel;
            } else {
                // Track names try 11dp, then 9dp, then are cut with an ellipsis, dropping one
                // character at a time while still too wide but keeping at least one.
                textPaint.setTextSize(11f * density);
                if (textPaint.measureText(name) > labelWidth - 2f * density) {
                    textPaint.setTextSize(9f * density);
                    float textWidth = textPaint.measureText(name);
                    if (textWidth > labelWidth - 2f * density) {
                        String fit = name;
                        int end = fit.length();
                        while (end > 1 && textPaint.measureText(fit.substring(0, end) + "…") > labelWidth - 2f * density) end--;
                        name = fit.substring(0, end) + "…";
                    }
                }
            }
            textPaint.setColor(0xFFCCCCCC);
            canvas.drawText(name, centerX, textY, textPaint);
        }

        // A 1dp divider at the sidebar's right edge, inset 10dp top and bottom. It is drawn with
        // trackPaint after the strips, so its style and colour are set here on every frame.
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(0xFF252525);
        float dividerX = getPaddingLeft() + sidebarWidth;
        float dividerY = 10f * density;
        float dividerWidth = 1f * density;
        canvas.drawRect(dividerX, dividerY, dividerX + dividerWidth, (float) getHeight() - dividerY, trackPaint);

    }

    /**
     * Paints are shared across all strips and handed to the painter; text size is reset per label
     * in onDraw.
     */
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFCCCCCC);
        textPaint.setFakeBoldText(true);
    }

    public final LinkedHashMap<Integer, Integer> pointerSlots = new LinkedHashMap<>();

    /**
     * Uses the same vertical bounds as onDraw. Example: height 600px, density 2, no padding: top
     * 16, bottom 544, so y 280 gives (544-280)/528 = 0.5. An unchanged level causes no redraw and
     * no event.
     */
    public final void setSliderFromY(int slot, float y) {
        float marginTop = 8f * density;
        float marginBottom = 24f * density;
        float faderPadding = 4f * density;
        float top = getPaddingTop() + marginTop;
        float bottom = (float) getHeight() - getPaddingBottom() - marginBottom - faderPadding;
        if (bottom <= top) return;

        float value = (bottom - y) / (bottom - top);
        value = RangesKt.coerceIn(value, 0f, 1f);

        // Out-of-range slots are ignored, after the level is computed.
        if (slot < 0 || slot >= sliderCount) return;

        float clamped = RangesKt.coerceIn(value, 0f, 1f);
        if (values[slot] != clamped) {
            values[slot] = clamped;
            invalidate();

            // Events are sent only while a listener is set, and the listener must be a
            // SlidersMixerFragment, since it is cast to one.
            if (listener != null) {
                MixerChannelsModel vm = (MixerChannelsModel) ((SlidersMixerFragment) listener).viewModel.getValue();
                SoundGenerator generator = GrooveboxController.get().soundGenerator;

                // Slot 0 drives the master strip; slot n drives the strip of the track at index
                // n-1, and a missing track sends nothing.
                if (slot == 0) {
                    int destId = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.MASTER_PIN);
                    EventModify event = new EventModify();
                    event.type = 1;
                    event.address = destId;
                    event.paramId = 0;
                    event.value = clamped;
                    generator.writeEventModify(event);
                } else if (slot > 0) {
                    CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(slot - 1);
                    if (track != null) {
                        int modNr = ModuleAddresses.mixerPinIndexOfModule(track.id);
                        int destId = ModuleAddresses.mixerStripDestIdFromPinIndex(modNr);
                        EventModify event = new EventModify();
                        event.type = 1;
                        event.address = destId;
                        event.paramId = 0;
                        event.value = clamped;
                        generator.writeEventModify(event);
                    }
                }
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
        if (!isEnabled() || getWidth() == 0) return false;

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                float x = event.getX(actionIndex);
                float y = event.getY(actionIndex);

                float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                if (contentWidth <= 0f) {
                    pointerSlots.put(pointerId, 0);
                } else {
                    float sidebarWidth = sidebarWidthDp * density;
                    // Anything left of the sidebar's right edge, left padding included, selects
                    // the master slot.
                    if (x < getPaddingLeft() + sidebarWidth) {
                        pointerSlots.put(pointerId, 0);
                    } else {
                        int stripCount = Math.max(1, sliderCount - 1);
                        float remaining = contentWidth - sidebarWidth;
                        float sliderWidth = (remaining < 0f ? 0f : remaining) / stripCount;
                        float adjustedX = x - getPaddingLeft() - sidebarWidth;
                        // Strip under the finger, clamped so touches in the right padding still
                        // land on the last strip. With the sizes from onDraw's example and no
                        // padding, x 250 gives 154/76 = 2, slot 3.
                        int stripIdx = (int) (adjustedX / sliderWidth);
                        stripIdx = RangesKt.coerceIn(stripIdx, 0, stripCount - 1);
                        pointerSlots.put(pointerId, stripIdx + 1);
                    }
                }

                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

                // The pointer was bound just above, so this lookup is not null.
                setSliderFromY(pointerSlots.get(pointerId), y);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = event.getPointerId(i);
                    // Pointers not bound at touch-down are ignored; each bound pointer keeps its
                    // slot for the whole drag.
                    Integer slot = pointerSlots.get(pointerId);
                    if (slot == null) continue;

                    float y = event.getY(i);
                    setSliderFromY(slot, y);
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerId = event.getPointerId(event.getActionIndex());
                pointerSlots.remove(pointerId);

                // When the last finger lifts, bindings are cleared, the parent may intercept again
                // and a click is reported.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    pointerSlots.clear();
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                    super.performClick();
                }
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancel drops all bindings and releases the parent without a click.
                pointerSlots.clear();
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }

        return true;
    }

    public void setListener(MixerListener listener) {
        this.listener = listener;
    }

    public void setMixerPainter(ShapeRenderer mixerPainter) {
        this.mixerPainter = mixerPainter;
        invalidate();
    }

    public void setSidebarWidthDp(float sidebarWidthDp) {
        this.sidebarWidthDp = sidebarWidthDp;
    }

    /**
     * The caller's array is copied, into the existing array when the lengths match, so later
     * changes to it do not reach the view; onDraw falls back to defaults for slots past its end.
     */
    public void setSliderColors(int[] sliderColors) {
        if (this.sliderColors.length != sliderColors.length) {
            this.sliderColors = Arrays.copyOf(sliderColors, sliderColors.length);
        } else {
            System.arraycopy(sliderColors, 0, this.sliderColors, 0, sliderColors.length);
        }
        invalidate();
    }

    public void setSliderMarginHorizontalDp(float sliderMarginHorizontalDp) {
        this.sliderMarginHorizontalDp = sliderMarginHorizontalDp;
    }

    /**
     * Sets sliderCount from the name count, so a different count resets every level to 0.8; levels
     * set by setValues afterwards are kept.
     */
    public void setTrackNames(List<String> trackNames) {
        this.trackNames = trackNames;
        this.sliderCount = Math.max(1, trackNames.size());
        resizeForSliderCount();
        invalidate();
    }

    /**
     * sliderCount follows the array length, so resizeForSliderCount keeps these levels and only
     * resizes the other arrays.
     */
    public void setValues(float[] values) {
        if (this.values.length != values.length) {
            this.values = Arrays.copyOf(values, values.length);
        } else {
            System.arraycopy(values, 0, this.values, 0, values.length);
        }
        this.sliderCount = Math.max(1, this.values.length);
        resizeForSliderCount();
        invalidate();
    }

    public void setVuBarWidthDp(float vuBarWidthDp) {
        this.vuBarWidthDp = vuBarWidthDp;
    }

    public void setVuColors(int[] vuColors) {
        if (this.vuColors.length != vuColors.length) {
            this.vuColors = Arrays.copyOf(vuColors, vuColors.length);
        } else {
            System.arraycopy(vuColors, 0, this.vuColors, 0, vuColors.length);
        }
        invalidate();
    }

    public void setVuGapDp(float vuGapDp) {
        this.vuGapDp = vuGapDp;
    }

    /**
     * Expects two entries per slot; a length change replaces the array, so it can hold more or
     * fewer entries than sliderCount until the next resize.
     */
    public void setVuMeters(float[] vuMeters) {
        if (this.vuMeters.length != vuMeters.length) {
            this.vuMeters = Arrays.copyOf(vuMeters, vuMeters.length);
        } else {
            int copyLength = Math.min(vuMeters.length, this.vuMeters.length);
            System.arraycopy(vuMeters, 0, this.vuMeters, 0, copyLength);
        }
        invalidate();
    }

    public final MixerListener getListener() {
        return listener;
    }
    public final ShapeRenderer getMixerPainter() {
        return mixerPainter;
    }
    public final float getSidebarWidthDp() {
        return sidebarWidthDp;
    }
    public final float getSliderMarginHorizontalDp() {
        return sliderMarginHorizontalDp;
    }
    public final List<String> getTrackNames() {
        return trackNames;
    }
    public final float getVuBarWidthDp() {
        return vuBarWidthDp;
    }
    public final float getVuGapDp() {
        return vuGapDp;
    }
}
