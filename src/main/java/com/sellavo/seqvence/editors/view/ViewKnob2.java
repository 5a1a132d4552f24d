/*
 * Draws a rotary knob with no shadow: a knob bitmap rotated by the current value and a centred
 * label with an optional highlight strip. The base-class border, ticks and pointer are then drawn
 * over the whole drawing rect. The knob image is rendered from its drawable into a bitmap on the
 * first draw and reused afterwards.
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

public class ViewKnob2 extends KnobBase {

    protected Drawable knobDrawable;

	protected Paint bitmapPaint;

	protected Paint highlightPaint;
	protected int highlightColor;
	protected RectF highlightRect = new RectF();
	
	protected RectF bounds = new RectF();
	protected Bitmap knobBitmap;
	

    public ViewKnob2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Takes a centred square whose side is 0.688 of the source width and moves it down by 30/134
     * of the drawingRect field's height. Example: a source 93 wide gives w = 64 and moves left in
     * by 14.5, and a height of 134 moves the square down by 30.
     */
    private void computeBounds(Rect bounds, RectF rect) {
    	rect.set(bounds);
    	float srcWidth = rect.width();
    	float w = srcWidth*0.68817204f;
		rect.left += (srcWidth-w)/2f;
		rect.right = rect.left + w;
		rect.bottom = rect.top+w;
		rect.offset(0, drawingRect.height()*30/134f);
    }
    
    
    private void initView(Context context, AttributeSet attrs) {
		TypedArray a =
			context.obtainStyledAttributes(attrs, KnobStyleable.knob2Attrs);
		
		// Attribute indices within the styleable
		label = a.getString(1);
		textColor = a.getColor(6, Color.RED);
		highlightColor = a.getColor(5, Color.TRANSPARENT);
		sensitivity = a.getFloat(4,0.01f);
		// The chained assignment stores one dp in oneDp and divides sensitivity by it, scaling
		// sensitivity by the screen density.
		sensitivity /= oneDp = context.getResources().getDimensionPixelSize(R.dimen.onedp);
		
		knobDrawable = a.getDrawable(2);
		indicatorColor = a.getColor(3, Color.RED);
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

		computeBounds(drawingRect, bounds);
		
		// Created once, at the size of the first draw, and scaled into bounds on later draws.
		if (knobBitmap==null) {			
			knobBitmap = Bitmap.createBitmap(
				Math.round(bounds.height()*65/62f), 
				Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
			Canvas knobCanvas = new Canvas(knobBitmap);

			knobDrawable.setBounds(0, 0, knobBitmap.getWidth(), knobBitmap.getHeight());
			knobDrawable.draw(knobCanvas);
		}
		
		// Example: a value of 0 turns the bitmap 255 degrees, and a value of 1 turns it 525, which
		// is 165 degrees.
		float alpha = (float) (getValue()*270.0) + 255f;
		float beta = bounds.height()*0.024193525f;
		// Widens the square by beta on each side before the bitmap is drawn into it.
		bounds.inset(-beta,0);
								
		canvas.save();
		float px = bounds.left+bounds.width()/2;
		float py = bounds.top+bounds.height()/2;
		canvas.rotate(alpha, px, py);
		canvas.drawBitmap(knobBitmap, null, bounds, bitmapPaint);
		canvas.restore();
		
		float labelBottomMargin = 104*drawingRect.height()/134f;
		float ypad = 0.01923077f*labelBottomMargin*2;
		int newLabelSize = Math.round(0.15384616f*labelBottomMargin);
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

    	// Resets bounds, which the steps above changed, to the full drawing rect for the
    	// base-class border, ticks and pointer.
    	bounds.set(drawingRect);	
    	
    	drawBorder(canvas, bounds);
    	drawTicks(canvas, bounds);
    	drawPointer(canvas, bounds);
	}
}
