package unnamed;

import android.graphics.RectF;

/**
 * The piano roll's touches (PianoRollEditor.touchHandler), sent on by where a gesture starts: in
 * the tool band under the ruler to the band's EditorDragHandler, in the velocity band at the
 * bottom to the velocity edit (one undo step a gesture), elsewhere to the notes'
 * NoteEditGestureHandler, which also takes every pinch.
 */
public final class TouchRouter implements GestureListener {
    public final PianoRollEditor editor;
    public final NoteEditGestureHandler notes;
    public final EditorDragHandler band;
    /** The handler of the gesture under way; null while it edits velocities. */
    public GestureListener active;
    private final RectF area = new RectF();
    private final float[] point = new float[2];

    public TouchRouter(PianoRollEditor editor) {
        this.editor = editor;
        this.notes = new NoteEditGestureHandler(editor);
        this.band = new EditorDragHandler(editor.toolController);
        this.active = this.notes;
    }

    @Override
    public void onTouchDown(GestureContext gesture) {
        ChartLayout layout = gesture.sceneTransformation;
        layout.computeMiddleRect(area);
        boolean inBand = layout.bottomMargin > 0.0f && area.contains(gesture.downX, gesture.downY);
        layout.computeTopRect(area);
        if (!inBand && layout.rightMargin > 0.0f && area.contains(gesture.downX, gesture.downY)) {
            active = null;
            editor.beginVelocityEdit();
            setVelocity(gesture);
            return;
        }
        active = inBand ? band : notes;
        active.onTouchDown(gesture);
    }

    /** The touch's height in the velocity band is the velocity, as EventLineRenderer draws it. */
    private void setVelocity(GestureContext gesture) {
        ChartLayout layout = gesture.sceneTransformation;
        layout.computeTopRect(area);
        float top = area.top + 6.0f * gesture.screenDensity;
        int velocity = Math.round((area.bottom - gesture.currY) / (area.bottom - top) * 127.0f);
        point[0] = gesture.currX;
        point[1] = 0.0f;
        layout.mapChartToPoints(point, 2);
        // The slop is 12 dp of the view's width.
        editor.setVelocityAt(point[0], Math.max(1, Math.min(127, velocity)), 12.0f * gesture.screenDensity * layout.scaleX());
    }

    @Override
    public void onTouchMove(GestureContext gesture) {
        if (active == null) {
            setVelocity(gesture);
        } else {
            active.onTouchMove(gesture);
        }
    }

    @Override
    public void onTouchUp(GestureContext gesture) {
        if (active == null) {
            setVelocity(gesture);
            editor.endVelocityEdit();
        } else {
            active.onTouchUp(gesture);
        }
    }

    @Override
    public void onLongPress(GestureContext gesture) {
        if (active != null) {
            active.onLongPress(gesture);
        }
    }

    @Override
    public void onSingleTap(GestureContext gesture) {
        if (active != null) {
            active.onSingleTap(gesture);
        }
    }

    @Override
    public void onDoubleTap(GestureContext gesture) {
        if (active != null) {
            active.onDoubleTap(gesture);
        }
    }

    @Override
    public void onScaleBegin(ScaleEvent event) {
        notes.onScaleBegin(event);
    }

    @Override
    public void onScale(ScaleEvent event) {
        notes.onScale(event);
    }

    @Override
    public void onScroll(ZoomEvent event) {
        if (active != null) {
            active.onScroll(event);
        }
    }
}
