package unnamed;

import android.graphics.RectF;

/** What the tool band (EditorDragHandler) asks of its piano roll: to show another part of the pattern. */
public interface EditorDelegate {
    void queueRect(RectF rect);
}
