/*
 * Paints a rectangular background in one of eight styles picked by a byte code, and gives each
 * style a display label. Each shared constant holds one code, and draw switches on it. The flat
 * and border styles fill only the band from fillTop down to bottom with the given color. Styles
 * differ in whether they stroke an outline, lay a fixed backdrop over the whole rectangle first,
 * halve the color's alpha, or hand off to StringUtils.drawGradient with different flags. getLabel
 * maps the same codes to names, and both methods treat any code outside 0 to 6 like TRANSLUCENT.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class BackgroundStyle
        implements BackgroundRenderer {
    /**
     * The eight shared instances cover codes 0 to 7, one per case in draw and getLabel; an
     * instance built with any other code falls into both default branches.
     */
    public static final BackgroundStyle BORDER_SOLID = new BackgroundStyle((byte) 0);
    public static final BackgroundStyle BORDER_TRANSLUCENT = new BackgroundStyle((byte) 1);
    public static final BackgroundStyle GRADIENT = new BackgroundStyle((byte) 2);
    public static final BackgroundStyle GRADIENT_GLASS = new BackgroundStyle((byte) 3);
    public static final BackgroundStyle GRADIENT_GLOW = new BackgroundStyle((byte) 4);
    public static final BackgroundStyle GRADIENT_OUTLINE = new BackgroundStyle((byte) 5);
    public static final BackgroundStyle SOLID = new BackgroundStyle((byte) 6);
    public static final BackgroundStyle TRANSLUCENT = new BackgroundStyle((byte) 7);
    public final byte style;

    public BackgroundStyle(byte style) {
        this.style = style;
    }

    /**
     * Reuses the caller's Paint and leaves its style, color and stroke width as the last step set
     * them, so callers relying on earlier settings must set them again. For the flat and border
     * styles, the area between top and fillTop gets only the outline or the fixed backdrop.
     */
    @Override
    public final void draw(Canvas canvas, float left, float top, float right, float bottom, float fillTop, int color, Paint paint, float density) {
        float strokeWidth;
        float inset;
        switch (this.style) {
            case 0: {
                // getClass acts only as a null check, so a null paint fails here before anything
                // is drawn.
                paint.getClass();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                // The fill starts at fillTop rather than top, while the outline drawn next spans
                // the full rectangle.
                canvas.drawRect(left, fillTop, right, bottom, paint);
                strokeWidth = density * 1.0f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(color);
                // Insetting by half the stroke keeps the outline inside the bounds; with density 2
                // the stroke is 2 px wide and each edge moves in by 1.
                inset = strokeWidth / 2.0f;
                canvas.drawRect(left + inset, top + inset, right - inset, bottom - inset, paint);
                break;
            }
            case 1: {
                paint.getClass();
                paint.setStyle(Paint.Style.FILL);
                // Keeps the RGB bits and forces alpha to 0x80, so an opaque 0xFF3366CC becomes
                // 0x803366CC, about half transparent; the outline below still uses the full color.
                paint.setColor(color & 0xffffff | 0x80000000);
                canvas.drawRect(left, fillTop, right, bottom, paint);
                strokeWidth = density * 1.0f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(color);
                inset = strokeWidth / 2.0f;
                canvas.drawRect(left + inset, top + inset, right - inset, bottom - inset, paint);
                break;
            }
            case 2: {
                paint.getClass();
                // All three flags are false here; GRADIENT_GLASS sets the first, GRADIENT_OUTLINE
                // the first two, and GRADIENT_GLOW only the last.
                StringUtils.drawGradient(canvas, left, top, right, bottom, fillTop, color, paint, density, false, false, false);
                break;
            }
            case 3: {
                paint.getClass();
                StringUtils.drawGradient(canvas, left, top, right, bottom, fillTop, color, paint, density, true, false, false);
                break;
            }
            case 4: {
                paint.getClass();
                StringUtils.drawGradient(canvas, left, top, right, bottom, fillTop, color, paint, density, false, false, true);
                break;
            }
            case 5: {
                paint.getClass();
                StringUtils.drawGradient(canvas, left, top, right, bottom, fillTop, color, paint, density, true, true, false);
                break;
            }
            case 6: {
                paint.getClass();
                paint.setStyle(Paint.Style.FILL);
                // A fixed color covers the whole rectangle first, and the given color is then
                // painted over the band from fillTop down.
                paint.setColor(-14079703);
                canvas.drawRect(left, top, right, bottom, paint);
                paint.setColor(color);
                canvas.drawRect(left, fillTop, right, bottom, paint);
                break;
            }
            // Reached for TRANSLUCENT (code 7) and any other code; it matches SOLID except that
            // the fill is at half alpha.
            default: {
                paint.getClass();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(-14079703);
                canvas.drawRect(left, top, right, bottom, paint);
                paint.setColor(color & 0xffffff | 0x80000000);
                canvas.drawRect(left, fillTop, right, bottom, paint);
            }
        }
    }

    /**
     * Codes 0 to 6 get their own label, and the default returns "Translucent" for code 7 and
     * anything else, matching draw's default.
     */
    @Override
    public final String getLabel() {
        switch (this.style) {
            default: {
                return "Translucent";
            }
            case 6: {
                return "Solid";
            }
            case 5: {
                return "Gradient Outline";
            }
            case 4: {
                return "Gradient Glow";
            }
            case 3: {
                return "Gradient Glass";
            }
            case 2: {
                return "Gradient";
            }
            case 1: {
                return "Border + Translucent";
            }
            // Code 0 has no body of its own and leaves the switch, so it reaches the final return.
            case 0: 
        }
        return "Border + Solid";
    }
}
