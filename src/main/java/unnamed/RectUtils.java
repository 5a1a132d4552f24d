package unnamed;

import android.graphics.RectF;

/**
 * Hit tests and view-rect arithmetic of the piano roll. Keys run up the chart from the bottom: the
 * key k of a pattern with noteStart s and noteRange r fills chart rows r - (k - s) - 1 to r - (k - s).
 */
public final class RectUtils {
    private RectUtils() {
    }

    /** The notes rectangle of the selection in view pixels ([left, top, right, bottom]). */
    private static float[] toPixels(int[] bounds, int noteStart, int noteRange, ChartLayout layout) {
        int top = noteRange - (bounds[3] - noteStart) - 1;
        int bottom = noteRange - (bounds[1] - noteStart);
        float[] points = {bounds[0], top, bounds[2] + 1, bottom};
        layout.mapPointsToChart(points, 4);
        return points;
    }

    /** Whether the point (pixels) lies on the selection's rectangle, grown by half the hit size. */
    public static boolean isInsideBounds(PatternDisplayInfo info, int[] bounds, ChartLayout layout, float x, float y, float hitSize) {
        if (bounds == null) {
            return false;
        }
        float[] rect = toPixels(bounds, info.noteStart, info.noteRange, layout);
        float half = hitSize * 0.5f;
        return x >= rect[0] - half && x <= rect[2] + half && y >= rect[1] - half && y <= rect[3] + half;
    }

    /** The selection's rectangle (pixels) into rect, and the resize handle's centre, offset past its right edge. */
    public static void computeResizeHandle(int[] bounds, int noteStart, int noteRange, ChartLayout layout, float[] rect, float offset, float[] center) {
        float[] pixels = toPixels(bounds, noteStart, noteRange, layout);
        System.arraycopy(pixels, 0, rect, 0, 4);
        center[0] = pixels[2] + offset;
        center[1] = (pixels[1] + pixels[3]) * 0.5f;
    }

    /**
     * The note under the point (pixels), or null. A short note is hit over at least minWidth
     * pixels, and the point may miss by half the hit size.
     */
    public static NoteSnapshot findNoteAt(PatternDisplayInfo info, ChartLayout layout, float x, float y, float hitSize, int minWidth) {
        SortedRecordBuffer buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(info.patId);
        if (buffer == null) {
            return null;
        }
        float half = hitSize * 0.5f;
        for (Object item : PianoRollEditor.toPairs(buffer.entries)) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            int key = pair.start.note;
            float[] rect = toPixels(new int[]{pair.start.time, key, pair.end.time, key}, info.noteStart, info.noteRange, layout);
            float right = Math.max(rect[2], rect[0] + minWidth);
            if (x >= rect[0] - half && x <= right + half && y >= rect[1] - half && y <= rect[3] + half) {
                return new NoteSnapshot(pair.start.time, key, pair.end.time);
            }
        }
        return null;
    }

    /** The notes whose start lies in the rectangle (pixels) as a selection, or NoSlots. */
    public static MacroKey notesInRect(PatternDisplayInfo info, RectF rect, ChartLayout layout, float scale) {
        SortedRecordBuffer buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(info.patId);
        if (buffer == null) {
            return NoSlots.INSTANCE;
        }
        java.util.ArrayList inside = new java.util.ArrayList();
        for (Object item : PianoRollEditor.toPairs(buffer.entries)) {
            PianoRollEditor.NoteBounds pair = (PianoRollEditor.NoteBounds) item;
            int row = info.noteRange - (pair.start.note - info.noteStart);
            float[] point = {pair.start.time, row - 0.5f};
            layout.mapPointsToChart(point, 2);
            if (rect.contains(point[0], point[1])) {
                inside.add(pair);
            }
        }
        int[] bounds = PianoRollEditor.boundsOf(inside);
        return bounds != null ? new NotesRect(bounds) : NoSlots.INSTANCE;
    }

    /**
     * The visible rect after a drag of (dx, dy) pixels from the start rect, kept inside the content
     * rect.
     */
    public static void computeScrollRect(float dx, float dy, float scaleX, float scaleY, RectF content, RectF start, RectF out) {
        out.set(start);
        out.offset(-dx * scaleX, -dy * scaleY);
        clampInside(content, out);
    }

    /** For the pinch step: the focus x (pixels) and the step's scale factor. */
    public static void computeScaledFocus(float[] focus, float[] previousFocus, float scaleFactor, float[] out) {
        out[0] = focus[0];
        out[1] = scaleFactor;
    }

    /** The start rect zoomed horizontally about its centre by the step's factor, inside the content rect. */
    public static void computeScaleRect(float[] scaledFocus, RectF content, RectF start, RectF out) {
        float factor = scaledFocus[1] > 0 ? scaledFocus[1] : 1.0f;
        float width = Math.min(content.width(), Math.max(1.0f, start.width() / factor));
        float center = start.centerX();
        out.set(center - width * 0.5f, start.top, center + width * 0.5f, start.bottom);
        clampInside(content, out);
    }

    private static void clampInside(RectF content, RectF rect) {
        if (rect.left < content.left) {
            rect.offset(content.left - rect.left, 0);
        }
        if (rect.right > content.right) {
            rect.offset(Math.max(content.right - rect.right, content.left - rect.left), 0);
        }
        if (rect.top < content.top) {
            rect.offset(0, content.top - rect.top);
        }
        if (rect.bottom > content.bottom) {
            rect.offset(0, Math.max(content.bottom - rect.bottom, content.top - rect.top));
        }
    }

    /** Within 24 dp of the body's right edge a drag scrolls right (reverse), of its left edge left (scale). */
    public static InputMode updateDragMode(GestureContext gesture, InputMode current) {
        RectF body = new RectF();
        gesture.sceneTransformation.computeBodyRect(body);
        float zone = 24.0f * gesture.screenDensity;
        if (gesture.currX >= body.right - zone) {
            return InputModeReverse.INSTANCE;
        }
        if (gesture.currX <= body.left + zone) {
            return InputModeScale.INSTANCE;
        }
        return InputModeIdle.INSTANCE;
    }

    /** The x (pixels) of the pattern's end. */
    private static float clipEnd(float clipLength, ChartLayout layout) {
        float[] point = {clipLength, 0};
        layout.mapPointsToChart(point, 2);
        return point[0];
    }

    /** A tap in the header band just past the pattern's end (24 dp): the pattern grows by a step. */
    public static boolean hitsTrailingGap(float x, float y, float clipLength, float topMargin, float density, ChartLayout layout) {
        float end = clipEnd(clipLength, layout);
        return y <= layout.bounds.paddingTop + topMargin && x >= end && x <= end + 24.0f * density;
    }

    /** A tap in the header band just before the pattern's end (24 dp): the pattern repeats. */
    public static boolean hitsRepeatButton(float x, float y, float clipLength, float topMargin, float density, ChartLayout layout) {
        float end = clipEnd(clipLength, layout);
        return y <= layout.bounds.paddingTop + topMargin && x < end && x >= end - 24.0f * density;
    }
}
