/*
 * Draws a waveform of exactly 1024 16-bit samples as vertical lines from the centre line, one per
 * sample, spread across the width. If the view is not marked valid or no array is set, it shows
 * the text "No data" centred instead. Neither setter requests a redraw, so changes show on the
 * next draw.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewWaveform extends View
{
    private Paint paint;

    private float[] points;
    private float strokeWidth;

    private short waveform[];
    private boolean valid;

    public ViewWaveform(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Four floats per line (x0, y0, x1, y1) for 1024 lines, reused on every draw.
        points = new float[1024*4];
        initPaints(context);
    }

    private void initPaints(Context context)
    {
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.onedp);
        // waveform

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(context.getResources().getColor(R.color.colorTextSecondary));
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_14));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        float w = (float)this.getWidth();
        float h = (float)this.getHeight();

        if (valid && waveform != null)
        {
            // A 512 px wide view gives half a pixel between lines.
            final float step = w / 1024;
            final float middle = h / 2;

            final short[] data = waveform;
            // Any other length throws, since points holds exactly 1024 lines.
            if (data.length != 1024) throw new IllegalStateException();

            for (int i=0; i<1024; ++i)
            {
                // Every line is shifted right by two stroke widths.
                points[4*i] = i*step + 2*strokeWidth;
                points[4*i+1] = middle;
                points[4*i+2] = points[4*i];
                // scale 16-bit PCM sample to [-1, 1)
                points[4*i+3] = middle - data[i] * 3.0517578e-05f * middle;
            }

            canvas.drawLines(points, paint);
        }
        else
        {
            // Shifting the baseline by half of ascent plus descent centres the text vertically.
            canvas.drawText("No data", w/2, h/2 - (paint.descent() + paint.ascent()) * 0.5f, paint);
        }
    }

    public void setValid (boolean validity)
    {
        valid = validity;
    }

    public void setWaveform (short[] wave)
    {
        waveform = wave;
    }
}
