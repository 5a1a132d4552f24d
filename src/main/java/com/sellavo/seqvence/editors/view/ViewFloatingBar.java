/*
 * Draws a horizontal progress bar: a filled rectangle starting at the left padding edge, whose
 * length is the value times the padded width, then a border around the whole padded area. Colors
 * and stroke width are read from resources once, at construction, and setValue stores the value
 * and requests a redraw.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewFloatingBar extends View {
	private int backgroundColor;
	private Paint backgroundPaint;
	private int progressColor;
	private Paint progressPaint;
	private int borderColor;
	private Paint borderPaint;
	private float strokeWidth;

	private Rect bounds = new Rect();
	private float value = 0f;

	public ViewFloatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		progressColor = context
				.getResources()
				.getColor(R.color.color1_500);

		borderColor = context
				.getResources()
				.getColor(R.color.color1_500);

		backgroundColor = context
				.getResources()
				.getColor(R.color.colorPrimary2);

		strokeWidth = context
				.getResources()
				.getDimensionPixelSize(R.dimen.onedp);

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(backgroundColor);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);
		// The stroke is twice one dp, and it is centred on the rectangle edge, so half of it falls
		// outside the padded area.
		borderPaint.setStrokeWidth(strokeWidth * 2);

		progressPaint = new Paint(backgroundPaint);
		progressPaint.setColor(progressColor);
	}

	public float getValue() {
		return value;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.left = getPaddingLeft();
		bounds.top = getPaddingTop();
		bounds.right = getWidth() - getPaddingRight();
		bounds.bottom = getHeight() - getPaddingBottom();

		// Example: a value of 0.25, a width of 200 and no padding give end = 50. The value is used
		// as given, so values outside 0..1 put end past the right edge or left of the start.
		float end = value * (bounds.right - bounds.left) + bounds.left;
		canvas.drawRect(
				bounds.left, bounds.top,
				end, bounds.bottom, progressPaint);

		canvas.drawRect(bounds, borderPaint);
	}

	public void setValue(float value) {
		this.value = value;
		invalidate();
	}

}
