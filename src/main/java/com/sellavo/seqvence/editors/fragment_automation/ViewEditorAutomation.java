/*
 * Vertical automation editor: scene x runs from 0 to 1 across the width right of a time ruler, and
 * scene y is time in ppq over the pattern length, or 384 when no pattern is set. onDraw picks a
 * grid level from the visible span and builds the line buffers. It then draws, in order, the ruler
 * labels, the optional grid, the note lines and the marker. A one-finger drag reports each
 * movement as a segment from the previous to the current position, converted to scene units and
 * clamped, to the RangeListener. setMetrics and setPatternSequence must both be called before the
 * first draw, because onDraw and drawNotes use them without null checks.
 */
package com.sellavo.seqvence.editors.fragment_automation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import events.CombEvent;
import events.NoteEvent;

import com.sellavo.seqvence.editors.editor_modern.ViewEditorBase;

import sequencer.MidiSequence;

import java.util.List;

import grid.GridHelper;
import gridlines.GridMetrics;
import gridlines.LineBuffer;

public class ViewEditorAutomation extends ViewEditorBase {

    private MidiSequence patternSequence;
    private GridMetrics metrics;

    private RangeListener listener;

    private GridHelper gridHelper;

    /**
     * activePointerId is -1 while no finger is being tracked.
     */
    private boolean touching = false;
    private int activePointerId = -1;

    /**
     * The last position, in pixels, where the next reported segment starts.
     */
    private float lastTouchX;
    private float lastTouchY;

    /**
     * Room for 1024 lines of four floats each at first; grown when a pattern needs more.
     */
    private float[] noteLineBuffer = new float[64*64];
    /**
     * Room for two line segments, shared by drawGrid and drawMarker.
     */
    private float[] gridLineBuffer = new float[8];
    /**
     * Holds the grid range as x from 0 to 1 and y in step indices, as onDraw fills it.
     */
    private int[] gridParams = new int[4];

    private int mainColor;
    private Paint gridPaint;
    private boolean gridVisible;

    private int markedTimeUnit = -1;

    public ViewEditorAutomation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The same array is overwritten on every move, so a listener that keeps the values must copy
     * them.
     */
    private float[] rangeBuffer = new float[4];

    public interface RangeListener {
        void onRangeChanged(float[] moveBuffer);
    }

    /**
     * Keeps x in 0..1 and time in 0..len-1. With len 384, the point (1.3, 400) becomes (1, 383)
     * and (-0.2, -5) becomes (0, 0).
     */
    private void clampValues(float[] points) {
        int len = getScenePpqLen();

        for (int i = 0; i < 4; i += 2) {
            points[i] = Math.max(0, points[i]);
            points[i] = Math.min(1, points[i]);
            points[i+1] = Math.max(points[i+1], 0);
            points[i+1] = Math.min(points[i+1], len-1);
        }
    }

    private void drawNotes(Canvas canvas) {
        List<CombEvent> events = patternSequence.content.getEventList();
        if (events.size() > 0) {
            int off = 0;
            for (int i = 0; i < events.size(); i++) {
                CombEvent evt = events.get(i);
                // Events of type 4 are cast to NoteEvent. Each one becomes a segment from scene x
                // 0 to x = endPpq at y = pitch.
                if (evt.type == 4) {
                    NoteEvent nE = (NoteEvent)evt;
                    // The buffer doubles whenever the next four floats would not fit. The starting
                    // 4096 floats hold 1024 segments before it grows to 8192.
                    if (off + 4 > noteLineBuffer.length)
                        noteLineBuffer = java.util.Arrays.copyOf(noteLineBuffer, noteLineBuffer.length * 2);
                    noteLineBuffer[off++] = 0;
                    noteLineBuffer[off++] = nE.pitch;
                    noteLineBuffer[off++] = nE.endPpq;
                    noteLineBuffer[off++] = nE.pitch;
                }
            }
            toPixels(noteLineBuffer, 0, off);
            // Note lines use gridPaint, whose colour is set by setMainColor.
            canvas.drawLines(noteLineBuffer, 0, off, gridPaint);
        }
    }

    private void drawGrid(Canvas canvas) {
        // The level buffers are drawn as they are, without toPixels, from metrics.levelFrom up to
        // level 5.
        for (int i = metrics.levelFrom; i < 6; i++) {
            linePaint.setColor(colors[i]);
            LineBuffer buffer = lineBuffers[i];
            canvas.drawLines(buffer.points, 0, buffer.count, linePaint);
        }
        // Vertical lines at x 0 and 0.5 in the stronger colour, then at 0.25 and 0.75 in the faint
        // colour, split the width into quarters from the viewport's top to its bottom.
        for (int i = 0; i < 2; i++) {
            int off = i*4;
            gridLineBuffer[off]   = i*0.5f;
            gridLineBuffer[off+1] = viewport[1];
            gridLineBuffer[off+2] = i*0.5f;
            gridLineBuffer[off+3] = viewport[3];
        }
        toPixels(gridLineBuffer, 0, 8);
        linePaint.setColor(colors[2]);
        canvas.drawLines(gridLineBuffer, 0, 8, linePaint);
        for (int i = 0; i < 2; i++) {
            int off = i*4;
            gridLineBuffer[off]   = i*0.5f + 0.25f;
            gridLineBuffer[off+1] = viewport[1];
            gridLineBuffer[off+2] = i*0.5f + 0.25f;
            gridLineBuffer[off+3] = viewport[3];
        }
        toPixels(gridLineBuffer, 0, 8);
        linePaint.setColor(colors[0]);
        canvas.drawLines(gridLineBuffer, 0, 8, linePaint);
    }

    private void drawLabels(Canvas canvas) {
        // The label cache is rebuilt only when its version no longer matches the grid helper's.
        if (labelCache.version != gridHelper.getVersion())
            lineBuilder.update(labelCache, gridHelper, metrics);

        for (int k = metrics.labelLevelFrom; k <= 5; k++) {
            LineBuffer buffer = lineBuffers[k];
            // Each line takes four floats, and its label is found through the id stored at the
            // same index.
            int cnt = buffer.count/4;
            for (int i = 0; i < cnt; i++) {
                float y = buffer.points[i*4+1];
                // The label's baseline sits four onePx below the line's first y, right-aligned
                // four onePx inside the ruler's right edge.
                y += onePx *4;
                float x = rulerWidth - onePx *4;
                int labelId = buffer.ids[i];
                String label = labelCache.labels.get(labelId);
                if (label == null) continue;
                // Missing labels and the label "1" are not drawn.
                if (label.equals("1")) continue;
                canvas.drawText(label, x, y, textPaint);
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        if (markedTimeUnit < 0) return;
        // White horizontal line across the full width, from scene x 0 to 1, at the marked ppq.
        gridLineBuffer[0] = 0;
        gridLineBuffer[1] = markedTimeUnit;
        gridLineBuffer[2] = 1;
        gridLineBuffer[3] = markedTimeUnit;
        toPixels(gridLineBuffer, 0, 4);
        canvas.drawLines(gridLineBuffer, 0, 4, markerPaint);
    }

    private void init(Context context) {
        onePx = context.getResources().getDimensionPixelSize(co.seqvence.seqvence2.pad.free.R.dimen.onedp);
        rulerWidth = context.getResources().getDimensionPixelSize(co.seqvence.seqvence2.pad.free.R.dimen.time_ruler_width);
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(onePx*2);

        linePaint = new Paint(gridPaint);
        markerPaint = new Paint(gridPaint);
        markerPaint.setColor(Color.WHITE);

        // This runs from the constructor, before any pattern is set, so the viewport starts as x
        // 0..1 and time 0..384.
        setViewport(0, 0, 1, getScenePpqLen());
        gridHelper = new
                GridHelper(this);

        // Masking with 0x60FFFFFF ANDs the alpha with 0x60, which makes the faint colour more
        // transparent.
        colors[0] = (context.getResources().getColor(co.seqvence.seqvence2.pad.free.R.color.colorText12PercPrim3)&0x60FFFFFF);
        colors[1] = context.getResources().getColor(co.seqvence.seqvence2.pad.free.R.color.colorText12PercPrim3);
        colors[2] = context.getResources().getColor(co.seqvence.seqvence2.pad.free.R.color.colorText25PercPrim3);
        colors[3] = context.getResources().getColor(co.seqvence.seqvence2.pad.free.R.color.colorText50PercPrim3);
        // Levels 4 and 5 reuse the colour of level 3 through a chained assignment.
        colors[4] =
        colors[5] = colors[3];
        lineBuffers = new LineBuffer[6];
        for (int i = 0; i < lineBuffers.length; i++)
            lineBuffers[i] = new LineBuffer();

        float textSize = context.getResources().getDimensionPixelSize(co.seqvence.seqvence2.pad.free.R.dimen.text_size_12);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(textSize);
        textPaint.setColor(context.getResources().getColor(co.seqvence.seqvence2.pad.free.R.color.colorTextTertiary));
    }

    @Override
    public void zoomVertical(float fp, float vZoom) {
        // The visible span becomes vZoom ppq with the top kept, and the view then scrolls by the
        // shift of the midpoint, so the centre stays put unless clamping stops it. From 0..384
        // with vZoom 192, the old mid is 192 and the new mid is 96, so the view scrolls by 96 to
        // 96..288. fp is unused.
        float half = (viewport[3] - viewport[1])/2;
        float prevTmid = viewport[1] + half;
        viewport[3] = viewport[1]+vZoom;
        float curTmid = viewport[1]+(viewport[3]-viewport[1])/2;
        scrollVertical(0, prevTmid-curTmid);
    }

    @Override
    public void scrollVertical(float start, float dy) {
        float contentLen = getScenePpqLen();
        // dy is clamped so the bottom never passes the content length and the top never goes above
        // 0. With length 384 and viewport 96..288, a dy of 200 becomes 96, which gives 192..384.
        // start is unused.
        if (dy > contentLen - viewport[3]) dy = contentLen - viewport[3];
        if (dy < -viewport[1]) dy = -viewport[1];
        viewport[1] += dy;
        viewport[3] += dy;
        postInvalidateOnAnimation();
    }

    @Override
    public void toPixels(float[] upl, int off, int len) {
        float padx1 = getPaddingStart();
        float padx2 = getPaddingEnd();
        float pady1 = getPaddingTop();
        float pady2 = getPaddingBottom();
        // With a width of 400, a ruler of 40 and no padding, x 0.5 maps to 40 + 0.5·360 = 220.
        // With viewport 96..288 and a height of 600, y 192 maps to 300.
        float uw = getWidth() - padx1 - padx2 - rulerWidth;
        float uh = getHeight() - pady2 - pady1;
        float vH = viewport[3] - viewport[1];

        for (int i = off; i < off + len; i += 2) {
            float x = upl[i];
            float y = upl[i + 1];
            x = padx1 + rulerWidth + x * uw;
            y = pady1 + (y - viewport[1])/vH * uh;
            upl[i] = x;
            upl[i + 1] = y;
        }
    }

    public void setMetrics(GridMetrics metrics) {
        this.metrics = metrics;
    }

    public void setGridVisible(boolean visible) {
        this.gridVisible = visible;
    }

    @Override
    public float getSceneWidth() {
        return 1;
    }

    @Override
    public float getSceneHeight() {
        return getScenePpqLen();
    }

    public GridMetrics getMetrics() {
        return metrics;
    }

    @Override
    public int getScenePpqLen() {
        return patternSequence != null ? patternSequence.content.getLengthPpq() : 384;
    }

    protected int getZoomLevel() {
        // fpp is the number of grid steps in the visible span, or 32 when stepPpq is not positive.
        // A span of 384 with a step of 24 gives 16 and level 0, and a step of 6 gives 64 and level
        // 2.
        int fpp = metrics.stepPpq > 0 ? (int)((viewport[3]-viewport[1]) / (float)(metrics.stepPpq)) : 32;
        int levelFrom = 0;
        if (fpp < 20)
            levelFrom = 0;
        else if (20 <= fpp && fpp < 40)
            levelFrom = 1;
        else if (40 <= fpp && fpp < 80)
            levelFrom = 2;
        else if (80 <= fpp)
            levelFrom = 3;
        return levelFrom;
    }

    /**
     * Inverse of toPixels, using the same ruler offset and viewport, so a round trip returns the
     * input. With the toPixels example's sizes, (220, 300) maps back to (0.5, 192).
     */
    public void toScene(float[] upl, int off, int len) {
        float padx1 = getPaddingStart();
        float padx2 = getPaddingEnd();
        float pady1 = getPaddingTop();
        float pady2 = getPaddingBottom();
        float uw = getWidth() - padx1 - padx2 - rulerWidth;
        float uh = getHeight() - pady2 - pady1;
        float vH = viewport[3] - viewport[1];

        for (int i = off; i < off + len; i += 2) {
            float x = upl[i];
            float y = upl[i+1];
            x = (x - padx1 - rulerWidth)/uw;
            y = ((y - pady1)/uh)*vH + viewport[1];
            upl[i] = x;
            upl[i+1] = y;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The level is chosen from the current span on every frame, and drawGrid starts from it.
        metrics.levelFrom = getZoomLevel();

        gridParams[0] = 0;
        // The range runs from the step holding the viewport's top to one past the step holding its
        // bottom. With viewport 96..288 and a step of 24, that is 4..13.
        gridParams[1] = (int)(viewport[1] / metrics.stepPpq);
        gridParams[2] = 1;
        gridParams[3] = (int)(viewport[3] / metrics.stepPpq) + 1;

        // The buffers are built before drawLabels and drawGrid, which both read them. Labels are
        // drawn first, so the grid and notes paint over them.
        lineBuilder.build(gridHelper, gridParams, metrics, 6, lineBuffers);
        drawLabels(canvas);
        if (gridVisible)
            drawGrid(canvas);
        drawNotes(canvas);
        drawMarker(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action lets a non-primary finger's lift reach ACTION_POINTER_UP.
        int  action = event.getActionMasked();
        int pointerIndex = 0;
        float x, y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerIndex = event.getActionIndex();
                x = event.getX(pointerIndex);
                y = event.getY(pointerIndex);

                lastTouchX = x;
                lastTouchY = y;
                touching = true;
                activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                pointerIndex = event.getActionIndex();
                int upId = event.getPointerId(pointerIndex);

                // the tracked pointer went up: continue with the other one
                if (upId == activePointerId) {
                    // touching stays set, so later moves report from the other pointer, whose
                    // position and id are recorded here.
                    touching = true;
                    // Picks index 1 when the lifted finger had index 0, and index 0 otherwise.
                    int newp = pointerIndex == 0 ? 1 : 0;
                    x = event.getX(newp);
                    y = event.getY(newp);
                    lastTouchX = x;
                    lastTouchY = y;
                    activePointerId = event.getPointerId(newp);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Later moves are ignored until the next ACTION_DOWN.
                activePointerId = -1;
                touching = false;
            }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Looking the index up from the stored id is needed because pointer indices
                    // shift when fingers lift.
                    pointerIndex = event.findPointerIndex(activePointerId);
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);

                    rangeBuffer[0] = lastTouchX;
                    rangeBuffer[1] = lastTouchY;
                    rangeBuffer[2] = x;
                    rangeBuffer[3] = y;
                    // Both ends are converted from pixels to scene units and clamped before the
                    // listener sees them.
                    toScene(rangeBuffer, 0, 4);
                    clampValues(rangeBuffer);
                    if (listener != null) listener.onRangeChanged(rangeBuffer);

                    // The next move reports only the new movement.
                    lastTouchX = x;
                    lastTouchY = y;
                    postInvalidateOnAnimation();
                }
                break;
            default:
                break;
        }
        // Returning true every time keeps the whole gesture coming to this view.
        return true;

    }

    public void setListener(RangeListener listener) {
        this.listener = listener;
    }

    /**
     * The colour applies to the note lines drawn with gridPaint.
     */
    public void setMainColor(int color) {
        mainColor = color;
        gridPaint.setColor(color);
    }

    /**
     * A negative value hides the marker.
     */
    public void setMarkedTimeUnit(int markedTimeUnit) {
        this.markedTimeUnit = markedTimeUnit;
        postInvalidateOnAnimation();
    }

    public void setPatternSequence(MidiSequence patternSequence) {
        // The new pattern's length is used by getScenePpqLen and by scroll clamping, but the
        // viewport is left as it is.
        this.patternSequence = patternSequence;
    }


}
