/*
 * Contract for styles that draw a mixer slider shape with VU levels onto a Canvas, each style
 * giving itself a name.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ShapeRenderer {
    /**
     * Style used when none is chosen.
     */
    ShapeRenderer DEFAULT = BorderStyle.TRANSLUCENT_VU;
    MixerPainters Companion = MixerPainters.INSTANCE;

    String getName();

    /**
     * Draws within the box from left/top to right/bottom, with colors as int values and stroke and
     * fill Paints passed in by the caller.
     */
    void drawShape(Canvas canvas,
                   float left, float top, float right, float bottom,
                   float fillTop, int sliderColor, int vuColor,
                   float vuLeft, float vuRight, float barWidth, float gap,
                   Paint strokePaint, Paint fillPaint,
                   float density, boolean drawBackground,
                   int backgroundColor, int borderColor,
                   boolean drawBorder);
}
