/*
 * Holds the drawing state of a pad face: reusable rectangles, five anti-aliased paints, ARGB
 * colours and the two label texts, which ViewPad's setters write before invalidating. The
 * constructor sizes all text and the corner radius from the display density, so they scale with
 * the screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The drawn face of a pad (ViewPadBackgroundP, ViewPadBackgroundK): its label and number, the
 * colours and paints the subclasses draw with, and the flash a played note starts
 * (remainingFrames counts the frames it still shows).
 */
public class ViewPadBase extends View {
    public final Rect drawingRect = new Rect();
    public final RectF drawingRectF = new RectF();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint activeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int idleTextColor = 0xFFDDDDDD;
    public int idleLabelColor = 0xFF9E9E9E;
    public int activeTextColor = 0xFF000000;
    public int fillColor = 0xFF424242;
    public int inactiveColor = 0xFF2C2C2C;
    /**
     * activeTextPaint starts in this colour; ViewPad.setActivatedColor changes both together, so
     * keep them in step when setting either elsewhere.
     */
    public int accentColor = 0xFF4FC3F7;
    public final float scale;
    public final float cornerRadius;
    public final float textBaselineOffset;
    public int remainingFrames;
    public int selectionLevel = 1;
    public boolean highlighted;
    public String label;
    public String secondaryLabel;

    public ViewPadBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is pixels per dp, so each size below is dp times scale; at density 2 the corner
        // radius is 8 px and the 14 dp text 28 px.
        scale = context.getResources().getDisplayMetrics().density;
        cornerRadius = 4.0f * scale;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14.0f * scale);
        activeTextPaint.setTextAlign(Paint.Align.CENTER);
        activeTextPaint.setTextSize(14.0f * scale);
        activeTextPaint.setColor(accentColor);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setTextSize(10.0f * scale);
        // Seventy percent of the 14 dp text size: 9.8 px at density 1, 19.6 px at density 2.
        textBaselineOffset = 14.0f * scale * 0.7f;
    }
}
