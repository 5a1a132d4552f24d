/*
 * Draws a rotary knob: a 270-degree arc whose lit part grows with a value kept between 0 and 1,
 * with a label under it, a selection dot and an optional value readout while dragging. Each draw
 * recomputes the knob box from the view's drawing rect, and touch handling recomputes the same
 * box, so hit-testing matches what is drawn. Each event picks one of two modes: with non-empty
 * badge text the knob acts as a button reporting taps and long presses, otherwise a diagonal drag
 * changes the value. knobListener hears presses and every drag change, and knobListenerUp hears
 * the final value on release.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.Locale;

import com.sellavo.seqvence.R;
import kotlin.ranges.RangesKt;

public abstract class AbstractKnobView extends View {

    public String label = "-";
    public int textColor = Color.RED;
    /**
     * Receives only the final value when a drag ends or is cancelled, while knobListener gets
     * every intermediate change.
     */
    public KnobListener knobListenerUp;      //Для onRelease
    public int textSize;
    public RectF mTouchRect = new RectF();
    public Paint mPaintSelection = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float mTextHeight;
    public ValueFormatter mFormater;
    public TextPaint mValueTextPaint;
    public Rect uContentRect = new Rect();
    /**
     * Scale factor read from a dimension resource; every size in this class, from arc stroke to
     * touch offsets, is multiplied by it.
     */
    public final float density;
    public KnobListener knobListener;
    public final TextPaint labelPaint;
    /**
     * Holds x minus y at the touch-down point, so a drag is measured along the diagonal relative
     * to where it started.
     */
    public float touchOffset;
    public int activeArcColor = Color.GREEN;
    public int inactiveArcColor = Color.BLUE;
    /**
     * True during a drag; the value readout is drawn only while it holds.
     */
    public boolean moving;
    /**
     * Value change per pixel of diagonal drag; dividing the attribute by density makes the same
     * physical finger distance give the same change. Example: the default 0.01 with density 2
     * gives 0.005, so a 100 px drag to the right adds 0.5.
     */
    public final float touchScale;
    /**
     * Value at touch-down; each move is applied to this rather than accumulated, so small steps do
     * not add up rounding drift.
     */
    public double startValue;
    /**
     * Label width measured in updatePaints and used to centre the label; it goes stale if label or
     * text size change without another updatePaints call.
     */
    public float textWidth;
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String badgeText;
    public final RectF knobRect = new RectF();
    public final RectF arcRect = new RectF();
    /**
     * Kept between 0 and 1 by setValue and by drag handling; onDraw maps it to sweep degrees.
     */
    public double value;
    /**
     * Set by the long-press task so the following ACTION_UP does not also report a tap.
     */
    public boolean longPressed;
    /**
     * Bound to the main looper so the long-press task runs on the UI thread where touch events
     * arrive.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable longPressTask = () -> {
        longPressed = true;
        if (knobListener != null) {
            knobListener.onKnobLongPressed((ViewKnobClean) this);
        }
    };
    public int primaryColor = Color.RED;
    /**
     * When false the value readout never appears, even during a drag.
     */
    public final boolean showValueTextFlag;
    public final float arcStrokeWidth;
    /**
     * Only read by onDraw; setAutomated does not invalidate, so a change shows on the next redraw.
     */
    public boolean automated;

    public AbstractKnobView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 1. Initialize core properties
        mPaintSelection.setStyle(Paint.Style.STROKE);
        density = context.getResources().getDimension(2131166320);
        // Default text size of 14 density units, used unless setMTextSize changes it.
        textSize = (int) (14 * density); // Default text size
        mPaintSelection.setStrokeWidth(density); // Base border width

        // 2. Initialize text paints
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // Copies labelPaint's flags and settings before switching to centred alignment, so value
        // text is centred on the x passed to drawText.
        mValueTextPaint = new TextPaint(labelPaint);
        mValueTextPaint.setTextAlign(Paint.Align.CENTER);

        // 3. Initialize arcPaint properties
        arcStrokeWidth = 5f * density;
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 4. Process XML attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewKnobClean, 0, 0);
        // Text attributes
        label = ta.getString(4);
        if (label == null) {
            label = "-";
        }
        textColor = ta.getColor(7, Color.RED);

        touchScale = ta.getFloat(6, 0.01f) / density;

        activeArcColor = ta.getColor(1, Color.GREEN);
        inactiveArcColor = ta.getColor(0, Color.BLUE);

        primaryColor = ta.getColor(5, Color.RED);
        // Flags
        showValueTextFlag = ta.getBoolean(3, false);

        // recycle hands the TypedArray back, so every attribute must be read before this line.
        ta.recycle();

        // 5. Finalize paint updates
        updatePaints();
    }

    /**
     * Fits a fixed 82 by 90 density-unit box into the content rect, shrinking it uniformly but
     * never enlarging it, and centres it. Example: content 82 units wide and 45 tall gives ratios
     * 1 and 0.5, so scale 0.5 and a 41 by 45 box centred in the content.
     */
    public final void computeKnobBounds(Rect contentRect, RectF outRect) {
        // Base dimensions
        float baseWidth = 82 * density;
        float baseHeight = 90 * density;

        // Shrink to fit when the content rect is smaller than the base size
        float scale = 1f;
        // Scale is only recomputed when a side is too small, so a large view keeps the base size
        // instead of growing.
        if (contentRect.width() / baseWidth < 1 || contentRect.height() / baseHeight < 1) {
            scale = Math.min((float) contentRect.width() / baseWidth, (float) contentRect.height() / baseHeight);
        }
        float scaledWidth = baseWidth * scale;
        float scaledHeight = baseHeight * scale;

        // Calculate centered position
        float left = contentRect.left + (contentRect.width() - scaledWidth) / 2f;
        float top = contentRect.top + (contentRect.height() - scaledHeight) / 2f;

        outRect.set(left, top, left + scaledWidth, top + scaledHeight);
    }

    /**
     * Builds the hit area as a square of the knob's width from its top edge, moved down 8 density
     * units; onDraw derives the arc square the same way before insetting it, so touches land on
     * the drawn dial.
     */
    public final void computeTouchBounds(Rect contentRect, RectF outRect) {
        computeKnobBounds(contentRect, knobRect);
        outRect.set(knobRect);
        float knobWidth = outRect.width();
        outRect.set(outRect.left, outRect.top, outRect.right, outRect.top + knobWidth);
        outRect.offset(0, 8 * density);
    }

    public final void updatePaints() {
        if (labelPaint != null) {
            labelPaint.setTextSize(textSize);
            labelPaint.setColor(textColor);
            // Measured here so onDraw can centre the label without measuring text on every frame.
            textWidth = labelPaint.measureText(label == null ? "-" : label);
            // Font-metrics bottom is the distance below the baseline, used as the vertical offset
            // for the automation marker and value text.
            mTextHeight = labelPaint.getFontMetrics().bottom;
        }

        if (mValueTextPaint != null) {
            // Value text is 80 percent of the label size, for example 11.2 density units for the
            // default 14.
            mValueTextPaint.setTextSize(textSize * 0.8f);
            mValueTextPaint.setColor(textColor);
        }
    }

    public final String getBadgeText() {
        return badgeText;
    }

    public final ValueFormatter getMFormater() {
        return mFormater;
    }

    public final Paint getMPaintSelection() {
        return mPaintSelection;
    }

    public final float getMTextHeight() {
        return mTextHeight;
    }

    public final int getMTextSize() {
        return textSize;
    }

    public final RectF getMTouchRect() {
        return mTouchRect;
    }

    public final TextPaint getMValueTextPaint() {
        return mValueTextPaint;
    }

    public final Rect getUContentRect() {
        return uContentRect;
    }

    public final double getValue() {
        return value;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Refreshed on each draw so size changes since the last frame are picked up.
        getDrawingRect(uContentRect);
        computeKnobBounds(uContentRect, knobRect);
        // Draw Arc
        arcRect.set(knobRect);
        float knobWidth = arcRect.width();
        arcRect.set(arcRect.left, arcRect.top, arcRect.right, arcRect.top + knobWidth);
        arcRect.offset(0, 8 * density);
        // Insets by half the stroke plus 6 units so the whole stroke stays inside the square; the
        // min caps the inset at the square's width.
        float padding = arcStrokeWidth / 2 + 6f * density;
        padding = Math.min(padding, arcRect.width());
        arcRect.inset(padding, padding);
        arcPaint.setColor(inactiveArcColor);
        // Android measures angles clockwise from 3 o'clock, so starting at 135 and sweeping 270
        // leaves the 90-degree gap centred at the bottom.
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);

        // Example: value 0.5 gives a 135-degree active sweep from the same start angle.
        float sweepAngle = (float) getValue() * 270;
        // Sweeps of 1 degree or less, that is values up to about 0.0037, draw no active arc.
        if (sweepAngle > 1) {
            arcPaint.setColor(activeArcColor);
            canvas.drawArc(arcRect, 135, sweepAngle, false, arcPaint);
        }

        // Draw Label
        if (labelPaint != null) {
            labelPaint.setColor(textColor);
            // The label baseline sits on the knob box's bottom edge, so descenders fall below the
            // box.
            float tx = knobRect.bottom;
            // Centred across the full drawing-rect width using the cached textWidth.
            float startX = (uContentRect.width() - textWidth) / 2f; // Center horizontally
            canvas.drawText(label == null ? "-" : label, startX, tx, labelPaint);
        }

        // Draw Selection
        float radius = 2f * density;
        float padding3 = 3f * density;

        // The selection dot is a 2-unit filled circle inset 3 units from the knob's bottom-right
        // corner.
        if (isSelected()) {
            float centerX = knobRect.right - radius - padding3;
            float centerY = knobRect.bottom - radius - padding3;
            // The style is set on every draw because the paint was created as a stroke and can be
            // replaced through setMPaintSelection.
            mPaintSelection.setStyle(Paint.Style.FILL);
            mPaintSelection.setColor(primaryColor);
            canvas.drawCircle(centerX, centerY, radius, mPaintSelection);
        }

        // Draw automation marker
        if (automated) {
            float textX = knobRect.left + 4f * density;
            float textY = knobRect.top + mTextHeight + 10f * density;
            if (labelPaint != null) {
                labelPaint.setColor(primaryColor);
                canvas.drawText("", textX, textY, labelPaint);
            }
        }

        // The readout appears only while dragging and only when the XML flag enabled it.
        if (showValueTextFlag) {
            if (moving) {
                String valueText = mFormater == null ? String.format(Locale.getDefault(), "", getValue())
                        : mFormater.formatValue(this, getValue());
                // A formatter may return null, in which case the default formatting is used
                // instead.
                if (valueText == null) {
                    valueText = String.format(Locale.getDefault(), "", getValue());
                }

                if (mValueTextPaint != null) {
                    canvas.drawText(valueText, knobRect.centerX(), knobRect.top + mTextHeight + 4f * density, mValueTextPaint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // default size: 82 x 90 scaled by density
        var defaultWidth = MiscUtils2.roundFloatToInt(82 * density);
        var defaultHeight = MiscUtils2.roundFloatToInt(90 * density);
        // resolveSize honours exact or at-most measure specs and uses the density-scaled default
        // when unconstrained.
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    /**
     * Also recolours the active arc, overriding the active colour read from XML.
     */
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
        activeArcColor = color;
        postInvalidateOnAnimation();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With a badge shown the knob acts as a button that reports taps
        String badge = getBadgeText();
        // The mode is chosen per event, so changing the badge text mid-gesture changes how the
        // remaining events are handled.
        if (badge != null && badge.length() != 0) {
            // badge
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getDrawingRect(uContentRect);
                    computeTouchBounds(uContentRect, mTouchRect);
                    // Touches outside the hit square return false, so the view gets no further
                    // events of this gesture.
                    if (mTouchRect.contains(event.getX(), event.getY())) {
                        // Ask parent NOT to intercept (stealing our) touch events
                        var parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        longPressed = false;
                        // The long press fires from this timer after the system long-press timeout
                        // unless cancelled first; a tap is only reported on release.
                        handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                        return true;
                    }
                    return false;

                case MotionEvent.ACTION_MOVE:
                    getDrawingRect(uContentRect);
                    computeTouchBounds(uContentRect, mTouchRect);
                    // Leaving the square only cancels the long press; coming back and releasing
                    // inside still reports a tap.
                    if (!mTouchRect.contains(event.getX(), event.getY())) {
                        // Finger moved too far; cancel the long-press
                        handler.removeCallbacks(longPressTask);
                    }

                    var parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    return true;

                case MotionEvent.ACTION_UP:
                    handler.removeCallbacks(longPressTask);
                    // A long press that already fired suppresses the tap, and a release outside
                    // the square reports nothing.
                    if (!longPressed) {
                        getDrawingRect(uContentRect);
                        computeTouchBounds(uContentRect, mTouchRect);
                        if (mTouchRect.contains(event.getX(), event.getY())) {
                            var knobListener = this.knobListener;
                            if (knobListener != null) {
                                knobListener.onKnobTapped(this);
                            }
                        }

                    }


                    return true;

                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(longPressTask);
                    return true;
            }

            // Other actions, such as extra pointers, are consumed without effect.
            return true;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Example: down at (100, 300) stores -200; moving to (150, 260) gives -110, a
                    // change of 90 px, so moving right or up raises the value and left or down
                    // lowers it.
                    touchOffset = event.getX() - event.getY();
                    startValue = value;
                    getDrawingRect(uContentRect);
                    computeTouchBounds(uContentRect, mTouchRect);
                    // Ask parent NOT to intercept (stealing our) touch events
                    var parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // The touch is only caught inside the knob or content area
                    boolean caught = false;
                    // The drawing rect covers the whole view, so in practice any touch on the view
                    // starts a drag.
                    if (mTouchRect.contains(event.getX(), event.getY()) || uContentRect.contains((int) event.getX(), (int) event.getY())) {
                        moving = true;
                        caught = true;
                    }
                    var knobListener = this.knobListener;
                    if (knobListener != null) {
                        // onKnobPressed is called even when the touch is not caught.
                        knobListener.onKnobPressed(this);
                    }
                    // Returning false makes the framework stop sending this gesture's later
                    // events.
                    return caught;
                }
                case MotionEvent.ACTION_MOVE: {
                    var parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    var currentX = event.getX();
                    var currentY = event.getY();
                    var previousY = startValue;
                    // Despite its name this is the change in diagonal position since touch-down,
                    // not a vertical distance.
                    var deltaY = currentX - currentY - touchOffset;
                    var newValue = previousY + deltaY * touchScale;
                    // Because the value is start plus offset, dragging past an end holds it at 0
                    // or 1, and the overshoot must be undone before it moves back.
                    value = RangesKt.coerceIn(newValue, 0, 1);
                    var knobListener = this.knobListener;
                    if (knobListener != null) {
                        knobListener.onKnobValueChanged(this, getValue());
                    }
                    invalidate();
                    moving = true;
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Cancel is treated like release, so the release listener always gets the
                    // gesture's last value.
                    var knobListenerUp = this.knobListenerUp;
                    if (knobListenerUp != null) {
                        knobListenerUp.onKnobValueChanged(this, getValue());
                    }
                    moving = false;
                    invalidate();
                    return true; // caught

                }
            }
        }

        return false; // not caught
    }

    public final void setKnobListener(KnobListener listener) {
        this.knobListener = listener;
    }

    public final void setKnobListenerUp(KnobListener listener) {
        this.knobListenerUp = listener;
    }

    public final void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        invalidate();
    }

    /**
     * Clamps, so 1.3 becomes 1 and -0.2 becomes 0; unlike a drag, no listener is notified.
     */
    public final void setValue(double value) {
        // keep value within allowed range
        this.value = RangesKt.coerceIn(value, 0, 1);
        invalidate();
    }

    /**
     * updatePaints re-measures so onDraw centres the new text; a null label is drawn as "-".
     */
    public final void setLabel(String label) {
        this.label = label;
        updatePaints();
        invalidate();
    }

    public final void setAutomated(boolean automated) {
        this.automated = automated;
    }

    public final void setMFormater(ValueFormatter formatter) {
        this.mFormater = formatter;
    }

    public final void setMPaintSelection(Paint paint) {
        this.mPaintSelection = paint;
    }

    public final void setMTextHeight(float textHeight) {
        this.mTextHeight = textHeight;
    }

    /**
     * Does not call updatePaints, so the new size only takes effect once updatePaints runs, for
     * example through setLabel.
     */
    public final void setMTextSize(int textSize) {
        this.textSize = textSize;
    }

    public final void setMTouchRect(RectF touchRect) {
        this.mTouchRect = touchRect;
    }

    public final void setMValueTextPaint(TextPaint paint) {
        this.mValueTextPaint = paint;
    }

    public final void setMoving(boolean moving) {
        this.moving = moving;
    }

    public final void setUContentRect(Rect contentRect) {
        this.uContentRect = contentRect;
    }

    public final void setValueFormater(ValueFormatter formatter) {
        this.mFormater = formatter;
    }

}
