/*
 * Draws a rounded rectangle that fills its bounds, dark grey normally and lighter grey while
 * selected, with a corner radius scaled by screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The background of a track selector item's name: a rounded tab, lighter while selected. */
public final class TabDrawable extends Drawable {
    /**
     * Read only in draw, so a change shows on the next redraw.
     */
    public boolean selected;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final float radius;

    public TabDrawable(Context context) {
        // Six density-independent pixels, so at density 2.0 the corners get a 12-pixel radius.
        this.radius = 6f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(selected ? 0xFF3A3F47 : 0xFF1E2125);
        rect.set(getBounds());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave the edges of the bounds
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
