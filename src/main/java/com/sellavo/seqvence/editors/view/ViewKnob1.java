/*
 * Draws a rotary knob: a shadow drawable, a knob bitmap rotated by the current value, and a
 * centred label with an optional highlight strip behind it. The base-class border, ticks and
 * pointer are then drawn over the whole drawing rect. All sizes scale with the drawing rect, and
 * the knob image is rendered from its drawable into a bitmap on the first draw and reused
 * afterwards.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import co.seqvence.seqvence2.pad.free.R;

import styleable.KnobStyleable;

public class ViewKnob1 extends KnobBase {

    protected Drawable knobDrawable;
    protected Drawable shadowDrawable;
	protected Paint bitmapPaint;

	protected Paint highlightPaint;
	protected int highlightColor;
	protected RectF highlightRect = new RectF();
	
	protected RectF bounds = new RectF();
	protected Bitmap knobBitmap;
	

    public ViewKnob1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Copies bounds into rect, makes it square by setting its height to its width, and moves it
     * down by 30/169 of the height of the drawingRect field, not of the bounds argument. Example:
     * a drawing rect 100 wide and 169 high yields 0,30 to 100,130.
     */
    private void computeBounds(Rect bounds, RectF rect) {
		rect.set(bounds);
		rect.bottom = rect.top+rect.width();
		rect.offset(0, drawingRect.height()*30/169f);
    }
    
    
    private void initView(Context context, AttributeSet attrs) {
		TypedArray a =
			context.obtainStyledAttributes(attrs, KnobStyleable.knob1Attrs);
		
		// Attribute indices within the styleable
		label = a.getString(1);
		textColor = a.getColor(7, Color.RED);
		highlightColor = a.getColor(6, Color.TRANSPARENT);
		sensitivity = a.getFloat(5,0.01f);
		// The chained assignment stores one dp in oneDp and divides sensitivity by it; the default
		// of 0.01 with oneDp 2 becomes 0.005.
		sensitivity /= oneDp = context.getResources().getDimensionPixelSize(R.dimen.onedp);
		
		knobDrawable = a.getDrawable(2);
		shadowDrawable = a.getDrawable(3);
		indicatorColor = a.getColor(4, Color.RED);
		showLabel = a.getBoolean(0, false);
		a.recycle();

		highlightPaint = new Paint();
		highlightPaint.setAntiAlias(true);
		highlightPaint.setColor(highlightColor);
		highlightPaint.setStyle(Paint.Style.FILL);
		
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		
		updateMetrics();
    }

	@Override
	protected void layoutBounds(Rect bounds, RectF rect) {
		computeBounds(bounds, rect);
	}
    
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		getDrawingRect(drawingRect);

		// Draw shadow
		computeBounds(drawingRect, bounds);
		int left = Math.round(bounds.left);
		int top = Math.round(bounds.top);
		int right = Math.round(bounds.right);
		// The shadow keeps the width of the knob square but is only 96/112 of that width tall.
		int bottom = (int)Math.round(bounds.top + bounds.width()*96/112f);
		shadowDrawable.setBounds(left, top, right, bottom);
		shadowDrawable.draw(canvas);	

		float width = bounds.width()*0.054054055f/2;
		// Shrinks the square on every side before the knob is drawn.
		bounds.inset(width,width);
		
		// Created once, at the size of the first draw; later draws scale it into bounds through
		// drawBitmap.
		if (knobBitmap==null) {			
			knobBitmap = Bitmap.createBitmap(
				Math.round(bounds.height()*105/104f), 
				Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
			Canvas knobCanvas = new Canvas(knobBitmap);

			knobDrawable.setBounds(0, 0, knobBitmap.getWidth(), knobBitmap.getHeight());
			knobDrawable.draw(knobCanvas);
		}
		
		width = bounds.height()*0.0048077106f;
		bounds.inset(-width, 0);
								
		canvas.save();
		// Example: a value of 0 turns the bitmap 180 degrees and 0.5 turns it 315 degrees. save
		// and restore keep the rotation off the label and off the base-class drawing.
		float angle = (float)(getValue()*270.0) + 180f;
		float px = bounds.left+bounds.width()/2;
		float py = bounds.top+bounds.height()/2;
		canvas.rotate(angle, px, py);
		canvas.drawBitmap(knobBitmap, null, bounds, bitmapPaint);
		canvas.restore();
		
		float labelBottomMargin = 139*drawingRect.height()/169f;
		float ypad = 0.01438849f*labelBottomMargin*2;
		int newLabelSize = Math.round(0.11510792f*labelBottomMargin);
		// updateMetrics runs only when the rounded label size changes.
		if (newLabelSize!=cachedSize) {
			cachedSize = newLabelSize;
			updateMetrics();
		}

		// The highlight is drawn only for a non-transparent highlight color, and it spans the
		// label width plus 12dp on each side.
		if (highlightColor!=Color.TRANSPARENT) {
			float hPad = 12*oneDp;
			highlightRect.left = (drawingRect.width()-textWidth)/2f - hPad;
			highlightRect.right = highlightRect.left + textWidth + 2*hPad;
			highlightRect.top = drawingRect.bottom-labelBottomMargin*0.1438849f;
			highlightRect.bottom = drawingRect.bottom;
			canvas.drawRect(highlightRect, highlightPaint);
		}
		
		textPaint.setColor(textColor);
		float x = (drawingRect.width()-textWidth)/2f;
		float y = drawingRect.bottom-ypad;
		canvas.drawText(label, x, y, textPaint);

    	// The steps above shrank and widened bounds, so it is reset to the full drawing rect
    	// before the base-class border, ticks and pointer are drawn.
    	bounds.set(drawingRect);	
    	
    	drawBorder(canvas, bounds);
    	drawTicks(canvas, bounds);
    	drawPointer(canvas, bounds);
	}
}
