package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The companion of ShapeRenderer: the list of mixer slider styles (the order the style dialog
 * offers them and the index the combinator keeps) and the drawing they share. Each style passes
 * its number to drawStyle: 0 translucent fill with VU meters, 1 border with VU meters, 2 solid
 * fill, 3 minimal outline, 4 gradient glass with VU meters, 5 precision fader, 6 translucent fill
 * with a top line, 7 outline with border.
 */
public final class MixerPainters {
    public static final MixerPainters INSTANCE = new MixerPainters();
    public static final MixerPainters DEFAULT = INSTANCE;
    public static final List<ShapeRenderer> painters = Collections.unmodifiableList(Arrays.asList(
            BorderStyle.TRANSLUCENT_VU, BorderStyle.BORDER_VU, BorderStyle.SOLID_FILL, BorderStyle.OUTLINE_MINIMAL,
            BorderStyle.GRADIENT_GLASS, BorderStyle.PRECISION_FADER, BorderStyle.TRANSLUCENT_TOP_LINE, BorderStyle.OUTLINE_BORDER));

    /**
     * Draws one slider in the box left..right, top..bottom: the value fills from fillTop down to
     * the bottom; styles with meters keep two bars (vuLeft, vuRight in 0..1) at the right edge.
     */
    public void drawStyle(Canvas canvas, float left, float top, float right, float bottom, float fillTop, int sliderColor, int vuColor,
                          float vuLeft, float vuRight, float barWidth, float gap, Paint strokePaint, Paint fillPaint, float density,
                          int style, boolean drawBackground, int backgroundColor, int borderColor, boolean drawBorder) {
        fillPaint.setShader(null);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        if (drawBackground) {
            fillPaint.setColor(backgroundColor);
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
        boolean meters = style == 0 || style == 1 || style == 4;
        float faderRight = meters ? Math.max(left, right - 2f * barWidth - 2f * gap) : right;
        switch (style) {
            case 1:
            case 2:
                fillPaint.setColor(sliderColor);
                canvas.drawRect(left, fillTop, faderRight, bottom, fillPaint);
                if (style == 1) {
                    strokePaint.setColor(sliderColor);
                    canvas.drawRect(left, top, faderRight, bottom, strokePaint);
                }
                break;
            case 3:
            case 7:
                strokePaint.setColor(sliderColor);
                canvas.drawRect(left, fillTop, faderRight, bottom, strokePaint);
                if (style == 7) {
                    canvas.drawRect(left, top, faderRight, bottom, strokePaint);
                }
                break;
            case 4:
                fillPaint.setShader(new LinearGradient(0f, fillTop, 0f, bottom, sliderColor, ColorUtils.setAlphaComponent(sliderColor, 0x40), Shader.TileMode.CLAMP));
                canvas.drawRect(left, fillTop, faderRight, bottom, fillPaint);
                fillPaint.setShader(null);
                break;
            case 5:
                fillPaint.setColor(ColorUtils.setAlphaComponent(sliderColor, 0x40));
                canvas.drawRect(left, fillTop, faderRight, bottom, fillPaint);
                fillPaint.setColor(sliderColor);
                canvas.drawRect(left, fillTop - 3f * density, faderRight, fillTop + 3f * density, fillPaint);
                break;
            default:
                fillPaint.setColor(ColorUtils.setAlphaComponent(sliderColor, 0x80));
                canvas.drawRect(left, fillTop, faderRight, bottom, fillPaint);
                if (style == 6) {
                    fillPaint.setColor(sliderColor);
                    canvas.drawRect(left, fillTop, faderRight, fillTop + 2f * density, fillPaint);
                }
                break;
        }
        if (meters) {
            fillPaint.setColor(vuColor);
            float height = bottom - top;
            float x = faderRight + gap;
            canvas.drawRect(x, bottom - vuLeft * height, x + barWidth, bottom, fillPaint);
            x += barWidth + gap;
            canvas.drawRect(x, bottom - vuRight * height, x + barWidth, bottom, fillPaint);
        }
        if (drawBorder) {
            strokePaint.setColor(borderColor);
            canvas.drawRect(left, top, right, bottom, strokePaint);
        }
    }
}
