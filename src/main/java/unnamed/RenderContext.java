package unnamed;

import android.graphics.Canvas;

/** The piano roll's renderers in drawing order: the time grid with its bar numbers, the tool band, the notes, the velocity band. */
public final class RenderContext implements CanvasRenderer {
    public CanvasRenderer ruler;
    public CanvasRenderer timeline;
    public CanvasRenderer notes;
    public CanvasRenderer events;

    @Override
    public void draw(Canvas canvas, RenderItem item) {
        DrawState state = (DrawState) item;
        ruler.draw(canvas, state.selection);
        timeline.draw(canvas, state.cursor);
        notes.draw(canvas, state.canvasParams);
        events.draw(canvas, state.canvasParams);
    }
}
