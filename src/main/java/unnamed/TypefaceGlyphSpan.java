/*
 * Replaces a run of text with a single glyph drawn from the rasterizer's typeface and character
 * data, scaled to the surrounding line height. getSize computes the scale and width from values in
 * the rasterizer's table and stores them. draw then uses the stored glyphWidth for the background,
 * so layout must size the span before drawing it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class TypefaceGlyphSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;
    public TextPaint workPaint;
    public float scale = 1.0f;
    /**
     * Stays -1 until getSize runs.
     */
    public short glyphWidth = -1;

    public TypefaceGlyphSpan(GlyphRasterizer rasterizer) {
        SpanChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, final int start, final int end, final float x,
                     final int top, final int y, final int bottom, final Paint paint) {
        TextPaint textPaint = paint instanceof TextPaint ? (TextPaint) paint : null;

        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            CharacterStyle[] characterStyles = spanned.getSpans(start, end, CharacterStyle.class);

            if (characterStyles.length > 0) {
                // When other character styles cover the range, the paint is copied into the reused
                // workPaint and their draw state is applied, leaving out metric-affecting spans.
                // When this span is the only one, the given paint is used as is.
                if (characterStyles.length != 1 || characterStyles[0] != this) {
                    if (workPaint == null) {
                        workPaint = new TextPaint();
                    }

                    workPaint.set(paint);
                    textPaint = workPaint;

                    for (CharacterStyle style : characterStyles) {
                        if (!(style instanceof MetricAffectingSpan))
                            style.updateDrawState(textPaint);
                    }
                }
            }
        }

        // A nonzero bgColor is painted as a filled rectangle glyphWidth wide from x, between top
        // and bottom. The paint's color and style are put back afterwards.
        if (textPaint != null && textPaint.bgColor != 0) {
            float right = glyphWidth + x;

            int oldColor = textPaint.getColor();
            Paint.Style oldStyle = textPaint.getStyle();

            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);

            canvas.drawRect(x, top, right, bottom, textPaint);

            textPaint.setStyle(oldStyle);
            textPaint.setColor(oldColor);
        }

        EmoteWebApp.get();

        Paint p = textPaint != null ? textPaint : paint;

        GlyphRasterizer raster = rasterizer;
        FormatBuilder info = raster.info;
        Typeface oldTypeface = (Typeface) info.typeface;

        // The paint's own typeface is swapped for the rasterizer's only while drawing, then
        // restored.
        Typeface currentTypeface = p.getTypeface();
        p.setTypeface(oldTypeface);

        char[] data = (char[]) info.chars;
        // Draws two chars from the shared array, starting at twice the rasterizer's index.
        int index = raster.index << 1;
        canvas.drawText(data, index, 2, x, (float) y, p);
        p.setTypeface(currentTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt cachedMetrics = fontMetrics;
        paint.getFontMetricsInt(cachedMetrics);

        // The scale is the paint's ascent-to-descent height divided by the intrinsicHeight read at
        // table offset 14. Ascent -28 and descent 8 give 36, and an intrinsicHeight of 72 then
        // gives a scale of 0.5.
        int paintHeight = Math.abs(cachedMetrics.descent - cachedMetrics.ascent);
        float multiplier = 1.0f;
        float scale = paintHeight * multiplier;
        float targetHeight = scale;

        GlyphRasterizer raster = rasterizer;
        BaseAdapter table = raster.getTable();
        int offset = table.offset(14);
        int intrinsicHeight = offset != 0 ? ((ByteBuffer) table.buffer).getShort(table.position + offset) : 0;

        table = raster.getTable();
        offset = table.offset(14);
        if (offset != 0) {
            ((ByteBuffer) table.buffer).getShort(table.position + offset);
        }

        targetHeight /= intrinsicHeight;

        this.scale = targetHeight;

        table = raster.getTable();
        offset = table.offset(12);
        // The width read at offset 12 is multiplied by the scale and truncated to a short, so 80
        // at scale 0.5 gives 40.
        int width = offset != 0 ? ((ByteBuffer) table.buffer).getShort(table.position + offset) : 0;

        short scaledWidth = (short) (int) ((float) width * this.scale);
        this.glyphWidth = scaledWidth;

        // Copies the paint's metrics into fm so the line keeps the paint's own height.
        if (fm != null) {
            fm.ascent = cachedMetrics.ascent;
            fm.descent = cachedMetrics.descent;
            fm.top = cachedMetrics.top;
            fm.bottom = cachedMetrics.bottom;
        }

        return scaledWidth;
    }
}
