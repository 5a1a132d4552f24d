/*
 * Inflates the view_image_text_button_large layout into itself, binds the inherited image, button
 * and label fields to its views, and routes the button's clicks to this view's onClick.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class ViewImageTextButtonLarge extends ImageTextButton {

	public ViewImageTextButtonLarge(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater
			.from(context)
			.inflate(R.layout.view_image_text_button_large, this);
		
		image = ((ImageView) findViewById(R.id.imgView));
		button = ((Button) findViewById(R.id.btn));
		label = ((TextView) findViewById(R.id.textView));
		button.setOnClickListener(this);
	}
}
