/*
 * A view that stretches an optional background bitmap across its whole area and, while progress is
 * active, draws a vertical cursor at a fraction of its width. Each setter stores its value and
 * schedules a redraw on the next animation frame.
 */
package com.sellavo.seqvence.editors.feature_super_editors.arranger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.sellavo.seqvence.R;

public final class ViewArrangementPreview extends View {
    
    public final float strokeWidth;
    public final Paint progressPaint;
    public float progressRelative;
    public boolean progressActive;
    public Bitmap background;
    public final Rect bitmapRect;
    
    
    public ViewArrangementPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.groove_width);
        this.progressPaint = new Paint();
        // A negative value means no position; onDraw draws no cursor for it.
        this.progressRelative = -1.0f;
        this.bitmapRect = new Rect();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(context.getColor(R.color.color_pattern_cursor));
    }
    
    public final float getProgressRelative() {
        return this.progressRelative;
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Bitmap bitmap = this.background;
        if (bitmap != null) {
            this.bitmapRect.set(0, 0, width, height);
            // A null source rectangle draws the whole bitmap scaled to fill the view, so its
            // aspect ratio is not kept.
            canvas.drawBitmap(bitmap, (Rect) null, this.bitmapRect, (Paint) null);
        }
        int width2 = getWidth();
        int height2 = getHeight();
        if (this.progressActive) {
            float f = this.progressRelative;
            if (!(f < 0.0f)) {
                // The progress is a fraction of the width: 0.5 on a 200 px view gives x = 100, and
                // values above 1 fall outside the view.
                float f2 = f * width2;
                // A line at x = 0 would be centred on the left edge and half clipped, so it moves
                // right by half the stroke; with a 4 px stroke it is drawn at x = 2.
                if (f2 < 0.001f) {
                    f2 = this.strokeWidth * 0.5f;
                }
                canvas.drawLine(f2, 0.0f, f2, height2, this.progressPaint);
            }
        }
    }
    
    public final void setBackground(Bitmap bitmap) {
        this.background = bitmap;
        postInvalidateOnAnimation();
    }
    
    public final void setProgressActive(boolean z) {
        this.progressActive = z;
        postInvalidateOnAnimation();
    }
    
    public final void setProgressRelative(float f) {
        this.progressRelative = f;
        postInvalidateOnAnimation();
    }
}
