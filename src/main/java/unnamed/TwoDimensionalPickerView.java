/*
 * Abstract view that lets the user drag a handle over a two-dimensional area to pick a pair of
 * values. valX and valY hold the normalized position, and toPixels maps it to view pixels with y
 * flipped. onDraw draws a patch of dots around the handle. onTouchEvent turns drags into
 * normalized deltas, clamps them, and reports each change to the listener through the reused
 * outputPoint array. Both scratch arrays are written on every draw or touch, so they must hold at
 * least two elements before use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class TwoDimensionalPickerView extends View {

    public Bitmap bitmap;
    public Paint paint;
    public Paint gridPaint;
    public Paint dotPaint;
    /**
     * Handle size in unscaled units; it is multiplied by density for pixel distances, and onDraw
     * also uses it directly as a cell count.
     */
    public short radius;

    /**
     * Scratch array overwritten with the handle position in pixels on each draw and each touch
     * down.
     */
    public float[] point;
    /**
     * Passed to the listener on every move, and its contents change on the next move, so a
     * listener that wants to keep the values must copy them.
     */
    public float[] outputPoint;

    /**
     * Normalized position; drags keep it in [0, 1], while setValX and setValY store their values
     * unchecked.
     */
    public float valX;
    public float valY;

    /**
     * Pointer being tracked for a drag, or -1 after a release or cancel.
     */
    public int activePointerId;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * True only while a drag that started on the handle is in progress; moves are ignored
     * otherwise.
     */
    public boolean dragging;
    public PickerListener listener;
    public float spacing;
    /**
     * Factor from unscaled units to pixels, used for the handle radius, the dot spacing and the
     * dot size.
     */
    public float density;

    public TwoDimensionalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Converts a normalized [0, 1] point in place to view pixels, with y pointing up.
    public final void toPixels(float[] point) {
        final float paddingLeft = getPaddingStart();
        final float paddingRight = getPaddingEnd();
        final float paddingTop = getPaddingTop();
        final float paddingBottom = getPaddingBottom();
        final float width = getWidth() - paddingLeft - paddingRight;
        final float height = getHeight() - paddingBottom - paddingTop;

        // With an inner width and height of 200 and padding of 10, point (0.25, 0.25) becomes (60,
        // 160): x grows rightward and y is measured from the bottom.
        point[0] = (paddingLeft + (point[0] * width));
        point[1] = (paddingTop + ((1f - point[1]) * height));
    }

    public float getValX() {
        return valX;
    }

    public float getValY() {
        return valY;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float[] point = this.point;

        point[0] = this.valX;
        point[1] = this.valY;
        // The handle is converted to pixels first, so the distance tests below compare pixels with
        // pixels.
        this.toPixels(point);

        final float centerX = point[0];
        final float centerY = point[1];
        
        final float paddingLeft = this.getPaddingStart();
        final float paddingRight = this.getPaddingEnd();
        final float paddingTop = this.getPaddingTop();
        final float paddingBottom = this.getPaddingBottom();
        final float width = this.getWidth() - paddingLeft - paddingRight;
        final float height = this.getHeight() - paddingBottom - paddingTop;
        final float density = this.density;

        // Dots sit on a grid every 8 units times density, starting from the padded top-left
        // corner.
        final float spacing = density * 8f;

        // Grid cell of the handle; endX and endY are one past the last cell that fits.
        int startX = (int) ((point[0] - paddingLeft) / spacing);
        int startY = (int) ((point[1] - paddingTop) / spacing);
        int endX = (int) (width / spacing) + 1;
        int endY = (int) (height / spacing) + 1;

        // maxRadius is the pixel radius of the lit patch, and distanceThreshold bounds the loops
        // in cells. With density 2 and radius 40, dots are 16 px apart, maxRadius is 40 px, and
        // the loops span 33 cells on each side of the handle.
        final float maxRadius = this.radius * 0.5f * density;
        final int distanceThreshold = (int) (this.radius * 0.8);

        // The loop bounds are clamped so that no cell below 0 or at or past endX and endY is
        // visited.
        int coordA = startX - distanceThreshold - 1;
        if (coordA < 0) coordA = 0;
        int coordB = startX + distanceThreshold + 1;
        if (coordB > endX) coordB = endX;
        int coordC = startY - distanceThreshold - 1;
        if (coordC < 0) coordC = 0;
        int coordD = startY + distanceThreshold + 1;
        if (coordD > endY) coordD = endY;

        for (int currentX = coordA; currentX < coordB; currentX++) {
            for (int currentY = coordC; currentY < coordD; currentY++) {

                final float spacingX = (currentX * spacing) + paddingLeft;
                final float spacingY = (currentY * spacing) + paddingTop;
                final float deltaX = spacingX - centerX;
                final float deltaY = spacingY - centerY;
                final float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                // Only dots within maxRadius of the handle are drawn; the cell range is just an
                // outer bound.
                if (distance < maxRadius) {
                    final float normalizedDistance = distance / maxRadius;
                    float alpha = 1.0f - normalizedDistance;
                    // The fade floors at 0.1, so the outer dots keep a minimum size: with density
                    // 2, a dot at the center has a 6 px radius and one near the edge 0.6 px.
                    if (alpha < 0.1f) alpha = 0.1f;
    
                    final float dotSize = alpha * 3f * density;
                    canvas.drawCircle(spacingX, spacingY, dotSize, dotPaint);
                }
            }
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final float[] point = this.point;
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                // On ACTION_DOWN the action index is that of the only pointer down.
                final int index = event.getActionIndex();
                final float x = event.getX(index);
                final float y = event.getY(index);
                point[0] = this.valX;
                point[1] = this.valY;
                this.toPixels(point);

                final double distance = Math.sqrt((x - point[0]) * (x - point[0]) + (y - point[1]) * (y - point[1]));

                // The hit radius is radius * 0.3535 * density pixels. A press outside it returns
                // false, so the view does not receive the rest of that gesture.
                if (distance <= this.radius * 0.3535 * this.density) {
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    this.activePointerId = event.getPointerId(0);
                    this.dragging = true;
                    // Keeps parents such as scroll containers from taking over the gesture once
                    // dragging starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    return false;
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                
                if (this.dragging) {

                    // The pointer is looked up by id rather than by index, because indices shift
                    // when other pointers go down or up.
                    final int index = event.findPointerIndex(this.activePointerId);
                    final float x = event.getX(index);
                    final float y = event.getY(index);
                    float deltaX = x - this.lastTouchX;
                    float deltaY = y - this.lastTouchY;
                    final float paddingLeft = getPaddingStart();
                    final float paddingRight = getPaddingEnd();
                    final float paddingTop = getPaddingTop();
                    final float paddingBottom = getPaddingBottom();
                    float width = (float) getWidth() - paddingLeft - paddingRight;
                    // Pixel deltas are divided by the inner width and height, so a drag across the
                    // full inner width changes valX by 1.
                    deltaX = (1.0f / width) * deltaX;
                    width = (float) getHeight() - paddingBottom - paddingTop;
                    deltaY = (1.0f / width) * deltaY;
                    this.valX += deltaX;
                    // Screen y grows downward while valY grows upward, hence the subtraction.
                    this.valY -= deltaY;
                    // Clamping after each move keeps both values in [0, 1]. lastTouch then takes
                    // the raw position, so dragging back after hitting an edge moves the handle at
                    // once.
                    this.valX = Math.max(0.0f, this.valX);
                    this.valX = Math.min(this.valX, 1.0f);
                    this.valY = Math.max(0.0f, this.valY);
                    this.valY = Math.min(this.valY, 1.0f);
                    this.lastTouchX = x;
                    this.lastTouchY = y;

                    final PickerListener listener = this.listener;
                    if (listener != null) {
                        float[] outPoint = this.outputPoint;
                        outPoint[0] = this.valX;
                        outPoint[1] = this.valY;
                        listener.onChanged(outPoint);
                    }

                    // The redraw is scheduled for the next animation frame rather than done here.
                    postInvalidateOnAnimation();
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // The final position of the tracked pointer is stored before its id is cleared.
                int index = event.findPointerIndex(this.activePointerId);
                this.lastTouchX = event.getX(index);
                this.lastTouchY = event.getY(index);
                this.activePointerId = -1;
                this.dragging = false;

                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.activePointerId = -1;
                this.dragging = false;

                break;
            }
            // When the tracked pointer lifts, tracking moves to the other pointer (index 1 if the
            // lifted one was 0, else 0). Dragging still ends, so later moves do nothing until a
            // new press lands on the handle.
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();

                if (event.getPointerId(index) == this.activePointerId) {
                    int newIndex = (index == 0) ? 1 : 0;
                    this.lastTouchX = event.getX(newIndex);
                    this.lastTouchY = event.getY(newIndex);
                    this.activePointerId = event.getPointerId(newIndex);
                    this.dragging = false;
                }

                break;
            }
        }

        // Every handled action except a missed press reports the event as consumed, and so does
        // any other action.
        return true;
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws without notifying the listener, which only hears about drags.
     */
    public void setValX(float x) {
        this.valX = x;
        postInvalidateOnAnimation();
    }

    public void setValY(float y) {
        this.valY = y;
        postInvalidateOnAnimation();
    }
}
