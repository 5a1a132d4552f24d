package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

/**
 * Counter with minus and plus buttons, clamped to min..max on clicks only; shows zeroAlias instead
 * of the number when the value is 0.
 */
public class ViewIncrementText extends FrameLayout implements View.OnClickListener {
	public interface ValueChangeListener {
		void onValueChanged(ViewIncrementText view, int newCurrVal);
	}

	protected int currVal;
	protected int min; 
	protected int max;
	protected ValueChangeListener listener;
	
	protected TextView valueText;
	protected String zeroAlias = "0";
	
	
	public ViewIncrementText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
    private void initView(Context context, AttributeSet attrs, int defStyle) {
		LayoutInflater
			.from(context)
			.inflate(R.layout.view_increment_text, this);
		
		valueText = ((TextView) findViewById(R.id.textValue));

		// The minus button decrements the value
		((ImageButton) findViewById(R.id.btnMinus)).setOnClickListener(this);
		// The plus button increments the value
		((ImageButton) findViewById(R.id.btnPlus)).setOnClickListener(this);

		TypedArray a =
			context.obtainStyledAttributes(attrs,
					R.styleable.ViewIncrementText, defStyle, 0);

		// Attribute indices within the styleable
		currVal = a.getInt(2, 1);
		// Without attributes the defaults are value 1 in range 0..2.
		min = a.getInt(1, 0);
		max = a.getInt(0, 2);
		// An absent attribute gives null here, replacing the "0" default.
		zeroAlias = a.getString(3);
		a.recycle();
    }
    
    protected void updateText() {
    	if (currVal == 0) {
    		valueText.setText(zeroAlias);
    	} else {
    		valueText.setText(String.valueOf(currVal));
    	}
    }

	public int getCurrVal() {
		return currVal;
	}

	/**
	 * Decrements or increments the value within its limits, updates the text
	 * and notifies the listener
	 */
	@Override
	public void onClick(View v) {
		// Minus Button clicked
		if (v.getId() == R.id.btnMinus) {
			// Clamping follows the step, so a value already below min jumps up to min on a minus
			// click. The listener is notified even when the clamp leaves the value unchanged.
			currVal--;
			if (currVal < min) {
				currVal = min;
			}
			updateText();
			if (listener != null) {
				listener.onValueChanged(this, currVal);
			}
		}
		// Plus Button clicked
		else if (v.getId() == R.id.btnPlus) {
			currVal++;
			if (currVal > max) {
				currVal = max;
			}
			updateText();
			if (listener != null) {
				listener.onValueChanged(this, currVal);
			}
		}
	}

	/**
	 * Neither clamps to min..max nor notifies the listener.
	 */
	public void setCurrVal(int currVal) {
		this.currVal = currVal;
		updateText();
	}

	public void setListener(ValueChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Set the higher limit for incremental counter
	 * 
	 * @param max
	 */
	public void setMax(int max) {
		// currVal and the shown text are left as they are, even if now above the new limit.
		this.max = max;
	}

	/**
	 * Set the lower limit for incremental counter
	 * 
	 * @param min
	 */
	public void setMin(int min) {
		this.min = min;
	}

	public void setZeroAlias(String zeroAlias) {
		this.zeroAlias = zeroAlias;
	}
}
