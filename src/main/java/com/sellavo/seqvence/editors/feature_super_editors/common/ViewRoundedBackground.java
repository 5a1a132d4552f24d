/*
 * Fills its padded area with a single-colour rounded rectangle, with the colour set through
 * setColor. The paint starts transparent, so nothing shows until a colour is given. The corner
 * radius comes from a dimension resource that the constructor reads once.
 */
package com.sellavo.seqvence.editors.feature_super_editors.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class ViewRoundedBackground extends View {

    public final float radius;

    /**
     * Reused on every draw, together with roundRect, so onDraw allocates no objects.
     */
    public final Rect drawingRect;

    public final RectF roundRect;

    public final Paint paint = new Paint();

    public ViewRoundedBackground(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final Resources resources = context.getResources();

        radius = resources.getDimension(2131166320);

        drawingRect = new Rect();
        roundRect = new RectF();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.TRANSPARENT); //initial background color

    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        getDrawingRect(drawingRect);
        roundRect.set(drawingRect);

        // Shrinks the rectangle by the view's padding, applying the start and end padding to the
        // left and right edges.
        roundRect.left += getPaddingStart();
        roundRect.top += getPaddingTop();

        roundRect.right -= getPaddingEnd();
        roundRect.bottom -= getPaddingBottom();

        // Both corner radii are four times the resource dimension; a 2px dimension gives 8px
        // corners.
        canvas.drawRoundRect(roundRect, 4f * radius, 4f * radius, this.paint);
    }

    public void setColor(@ColorInt int bkColor) {
        this.paint.setColor(bkColor);
        // Schedules a redraw on the next animation frame so the new colour appears.
        postInvalidateOnAnimation();
    }
}
