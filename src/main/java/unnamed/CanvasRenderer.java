/*
 * Contract for drawing one RenderItem slice onto the supplied Android canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasRenderer {
    void draw(Canvas canvas, RenderItem layoutSlice);
}
