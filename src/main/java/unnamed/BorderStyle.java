/*
 * Defines eight shared mixer border styles, each identified by a byte id from 0 to 7. Each style
 * maps its id to a display label and, when drawing, forwards every drawing argument unchanged to
 * MixerPainters.DEFAULT.drawStyle. The only thing the style adds to that call is a painter code.
 * The painter code does not equal the style id, so the switch in drawShape is the single place
 * that ties the two together.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class BorderStyle implements ShapeRenderer {
    public static final BorderStyle BORDER_VU = new BorderStyle((byte) 0);
    public static final BorderStyle GRADIENT_GLASS = new BorderStyle((byte) 1);
    public static final BorderStyle OUTLINE_MINIMAL = new BorderStyle((byte) 2);
    public static final BorderStyle OUTLINE_BORDER = new BorderStyle((byte) 3);
    public static final BorderStyle PRECISION_FADER = new BorderStyle((byte) 4);
    public static final BorderStyle SOLID_FILL = new BorderStyle((byte) 5);
    public static final BorderStyle TRANSLUCENT_TOP_LINE = new BorderStyle((byte) 6);
    public static final BorderStyle TRANSLUCENT_VU = new BorderStyle((byte) 7);
    /**
     * Drives both getName and drawShape. Ids outside 0 to 6 take the default branch in both, so
     * they behave exactly like TRANSLUCENT_VU.
     */
    public final byte styleId;

    public BorderStyle(byte styleId) {
        this.styleId = styleId;
    }

    @Override
    public final String getName() {
        // The default branch also covers id 7, so no separate case is needed for it.
        switch (this.styleId) {
            case 0:
                return "Border + VU";
            case 1:
                return "Gradient Glass";
            case 2:
                return "Outline Minimal";
            case 3:
                return "Outline + Border";
            case 4:
                return "Precision Fader";
            case 5:
                return "Solid Fill";
            case 6:
                return "Translucent + Top Line";
            default:
                return "Translucent + VU";
        }
    }

    /**
     * All nineteen arguments pass through in their original order, with the painter code inserted
     * after f10. Id 1 (Gradient Glass) paints with code 4, id 5 (Solid Fill) with code 2, and any
     * id from 7 up paints with code 0.
     */
    @Override
    public final void drawShape(Canvas canvas, float f, float f2, float f3, float f4, float f5, int i, int i2, float f6, float f7, float f8, float f9, Paint paint, Paint paint2, float f10, boolean z, int i3, int i4, boolean z2) {
        switch (this.styleId) {
            case 0:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 1, z, i3, i4, z2);
                return;
            case 1:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 4, z, i3, i4, z2);
                return;
            case 2:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 3, z, i3, i4, z2);
                return;
            case 3:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 7, z, i3, i4, z2);
                return;
            case 4:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 5, z, i3, i4, z2);
                return;
            case 5:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 2, z, i3, i4, z2);
                return;
            case 6:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 6, z, i3, i4, z2);
                return;
            default:
                MixerPainters.DEFAULT.drawStyle(canvas, f, f2, f3, f4, f5, i, i2, f6, f7, f8, f9, paint, paint2, f10, 0, z, i3, i4, z2);
                return;
        }
    }
}
