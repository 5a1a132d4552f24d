/*
 * Paints one cell's face in fixed layers: a state-dependent fill, a drag outline, the preview
 * bitmap, a play or stop indicator, a selection stroke and a centered EDIT badge. For used cells
 * the fill follows a priority: blinking, then progress split, then overlay, then the idle
 * translucent track color; unused cells get the plain background color. Setters store state and
 * request a redraw on the next animation frame, several only when the value changes.
 * setOverlayActive, setSelected1 and setTrackColor only store, and their values show at the next
 * redraw. All sizes scale by baseSize.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.sellavo.seqvence.R;

/**
 * Draws the background of a single sequencer cell.
 */
public class ViewComb2CellBackground extends View {
    public final int backgroundColor;
    /**
     * Size of one layout unit in pixels; every offset, stroke width and text size below is a
     * multiple of it.
     */
    public final float baseSize;
    /**
     * Reused for every fill layer; its color is reset before each draw.
     */
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Copied from fillPaint, then switched to a green stroke whenever a drag outline is drawn.
     */
    public final Paint dragPaint;
    public final Paint previewPaint;
    public final Paint labelPaint;
    public final Paint badgePaint;
    public final Paint indexPaint;
    public final Paint arrowPaint;
    /**
     * Reused between frames and rewound before each arrow is built.
     */
    public final Path arrowPath;
    public final Rect drawingRect;
    public final RectF cellRect;
    public final Rect previewRect;
    public final Rect textBounds;
    /**
     * Drawn only while the cell is used; null skips this layer.
     */
    public Bitmap preview;
    public boolean used = false;
    public boolean blinking = false;
    public boolean inProgress = false;
    public boolean showEditBadge = false;
    public boolean showPlaybackIndicator = false;
    public float progressValue = 0f;
    public int blinkColor = 0;
    public boolean overlayActive = false;
    /**
     * A value of 2 draws the drag outline; 0 and 1 draw nothing extra in onDraw.
     */
    public int dragState = 0;
    public boolean selected = false;
    public int trackColor;

    {
        this.indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arrowPath = new Path();
        this.drawingRect = new Rect();
        this.cellRect = new RectF();
        this.previewRect = new Rect();
        this.textBounds = new Rect();
    }

    public void setPreviewAlpha(int alpha) {
        previewPaint.setAlpha(alpha);
        postInvalidateOnAnimation();
    }

    public ViewComb2CellBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Unused cells are filled with this color, and trackColor starts with it.
        this.backgroundColor = context.getColor(R.color.track_preview);
        this.baseSize = context.getResources().getDimension(R.dimen.unit);

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(backgroundColor);
        this.fillPaint = bgPaint;

        Paint strokeP = new Paint();
        strokeP.setStyle(Paint.Style.STROKE);
        strokeP.setAntiAlias(true);
        strokeP.setColor(context.getColor(R.color.seq_not_used));
        strokeP.setStrokeWidth(baseSize * 1.0f);
        this.strokePaint = strokeP;

        this.dragPaint = new Paint(fillPaint);
        dragPaint.setColor(0x40000000);

        Paint prevP = new Paint();
        prevP.setAntiAlias(true);
        prevP.setFilterBitmap(true);
        // Previews start at alpha 192 of 255; either setPreviewAlpha overload changes this.
        prevP.setAlpha(192);
        this.previewPaint = prevP;

        Paint lblP = new Paint();
        lblP.setAntiAlias(true);
        lblP.setColor(context.getColor(R.color.controller_background));
        lblP.setTextSize(12f * baseSize);
        lblP.setTypeface(Typeface.DEFAULT_BOLD);
        lblP.setTextAlign(Paint.Align.CENTER);
        this.labelPaint = lblP;

        // The badge box uses the controller outline color at alpha 0x80.
        int badgeAlpha = ColorUtils.setAlphaComponent(
                context.getColor(R.color.controller_outline), 0x80);
        Paint badgeP = new Paint();
        badgeP.setStyle(Paint.Style.FILL);
        badgeP.setAntiAlias(true);
        badgeP.setColor(badgeAlpha);
        this.badgePaint = badgeP;

        this.indexPaint.setColor(0x80000000);
        this.arrowPaint.setColor(context.getColor(R.color.controller_background));
        this.trackColor = backgroundColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Rect bounds = this.drawingRect;
        getDrawingRect(bounds);

        RectF rect = this.cellRect;
        rect.set(bounds);

        // Color for the idle state and the unplayed part: the track color at alpha 0xa0, about 63%
        // opaque.
        int adjacentColor = ColorUtils.setAlphaComponent(trackColor, 0xa0);
        Paint fill = this.fillPaint;

        if (used) {
            if (blinking) {
                fill.setColor(blinkColor);
                canvas.drawRect(rect, fill);
            } else if (inProgress) {
                // The value is clamped to 0..1. Example: width 200 and progress 0.25 give splitX
                // 50, so 0..50 gets the full track color and 50..200 the translucent one; progress
                // 1.5 fills the whole width.
                float fraction = Math.max(Math.min(progressValue, 1.0f), 0.0f);
                float splitX = rect.width() * fraction;

                float originalRight = bounds.right;
                fill.setColor(trackColor);
                // rect is narrowed in place; later layers reset it from bounds before use.
                rect.right = splitX;
                canvas.drawRect(rect, fill);

                fill.setColor(adjacentColor);
                rect.right = originalRight;
                rect.left = splitX;
                canvas.drawRect(rect, fill);
            } else if (overlayActive) {
                fill.setColor(trackColor);
                canvas.drawRect(rect, fill);
            } else {
                fill.setColor(adjacentColor);
                canvas.drawRect(rect, fill);
            }
        } else {
            fill.setColor(backgroundColor);
            canvas.drawRect(rect, fill);
        }

        float unit = this.baseSize;

        if (dragState == 2) {
            Paint dp = this.dragPaint;
            dp.setColor(0xff00ff00);
            dp.setStyle(Paint.Style.STROKE);
            dp.setStrokeWidth(unit * 2f);
            // Resets rect, which the progress branch may have narrowed, then insets by one unit so
            // the two-unit stroke reaches exactly to the view's edges.
            rect.set(bounds);
            rect.inset(unit, unit);
            canvas.drawRect(rect, dp);
        }

        if (used && preview != null) {
            Rect dest = this.previewRect;
            getDrawingRect(dest);
            // A null source rect scales the whole bitmap into the full drawing area.
            canvas.drawBitmap(preview, null, dest, previewPaint);
        }

        if (showPlaybackIndicator && used) {
            // A dark square from 4 to 22 units at the top-left corner.
            float indexSize = 22f * unit;
            float indexPadding = 4f * unit;
            canvas.drawRect(indexPadding, indexPadding, indexSize, indexSize, indexPaint);

            if (inProgress) {
                // While playing, a square from 9 to 17 units is drawn as the stop mark.
                float barPad = 9f * unit;
                float barSize = 17f * unit;
                canvas.drawRect(barPad, barPad, barSize, barSize, arrowPaint);
            } else {
                float arrowStart = 9f * unit;
                float arrowEnd = 17f * unit;
                Path arrow = this.arrowPath;
                arrow.rewind();
                // Otherwise a right-pointing triangle is drawn with corners (9,9), (17,13) and
                // (9,17) in units.
                arrow.moveTo(arrowStart, arrowStart);
                arrow.lineTo(arrowEnd, 13f * unit);
                arrow.lineTo(arrowStart, arrowEnd);
                arrow.close();
                canvas.drawPath(arrow, arrowPaint);
            }
        }

        // Bounds are read again because earlier layers changed rect.
        getDrawingRect(bounds);
        rect.set(bounds);

        if (selected) {
            // A one-unit inset keeps the one-unit stroke fully inside the view.
            rect.inset(unit * 1f, unit * 1f);
            canvas.drawRect(rect, strokePaint);
        }

        if (used && showEditBadge) {
            getDrawingRect(bounds);
            float cx = bounds.centerX();
            float cy = bounds.centerY();

            Paint tp = this.labelPaint;
            String label = "EDIT";
            Rect tb = this.textBounds;
            tp.getTextBounds(label, 0, label.length(), tb);
            float textW = tp.measureText(label);
            float textH = tb.height();

            // Total padding is 20 units across and 14 units down, split evenly around the text.
            float badgePadX = 10f * unit * 2f;
            float badgePadY = 7f * unit * 2f;
            float halfW = (textW + badgePadX) / 2f;
            float halfH = (textH + badgePadY) / 2f;

            rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            canvas.drawRect(rect, badgePaint);

            // The baseline shifts so the measured glyph bounds sit centered on cy: their bottom
            // lands at cy + textH/2 and their top at cy - textH/2.
            canvas.drawText(label, cx, cy + textH / 2f - tb.bottom, tp);
        }
    }

    public void setColorBlinking(int color) {
        this.blinkColor = color;
        postInvalidateOnAnimation();
    }

    public void setDragState(int state) {
        this.dragState = state;
        postInvalidateOnAnimation();
    }

    public void setIsBlinking(boolean value) {
        if (this.blinking != value) {
            this.blinking = value;
            postInvalidateOnAnimation();
        }
    }

    public void setIsProgress(boolean value) {
        if (this.inProgress != value) {
            this.inProgress = value;
            postInvalidateOnAnimation();
        }
    }

    public void setIsUsed(boolean value) {
        if (this.used != value) {
            this.used = value;
            postInvalidateOnAnimation();
        }
    }

    public void setOverlayActive(boolean active) {
        // Stores only; takes effect at the next redraw.
        this.overlayActive = active;
    }

    /**
     * Redraws even when the same bitmap is set again, so a bitmap changed in place shows up.
     */
    public void setPreview(Bitmap bitmap) {
        this.preview = bitmap;
        postInvalidateOnAnimation();
    }

    public void setPreviewAlpha(float alpha) {
        // Example: 0.5 becomes round(127.5) = 128; values outside 0..1 are clamped first.
        int value = Math.round((float) 0xff * Math.max(0.0f, Math.min(1.0f, alpha)));
        previewPaint.setAlpha(value);
        postInvalidateOnAnimation();
    }

    public void setProgressValue(float value) {
        this.progressValue = value;
        postInvalidateOnAnimation();
    }

    public void setSelected1(boolean value) {
        // Stores only; the selection stroke appears at the next redraw.
        this.selected = value;
    }

    public void setShowEditBadge(boolean show) {
        if (this.showEditBadge != show) {
            this.showEditBadge = show;
            postInvalidateOnAnimation();
        }
    }

    public void setShowPlaybackIndicator(boolean show) {
        if (this.showPlaybackIndicator != show) {
            this.showPlaybackIndicator = show;
            postInvalidateOnAnimation();
        }
    }

    public void setTrackColor(int color) {
        // Stores only; the new color appears at the next redraw.
        this.trackColor = color;
    }
}
