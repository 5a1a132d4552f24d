/*
 * Clickable frame that shows either a centred text label or a centred tinted icon, both filling
 * the frame and stacked, with the theme's selectable background as a pressed-state foreground.
 * setText and setIcon decide which child is visible.
 */
package com.sellavo.seqvence.editors.fragment_aurora.launchers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class LauncherButtonView extends FrameLayout {
	public final TextView textView;

	public final ImageView imageView;

	public LauncherButtonView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		context.getClass();
		this.setBackgroundColor(context.getColor(2131099733));
		this.setClickable(true);
		this.setFocusable(true);
		// The array holds one attribute, read at index 0, and must be recycled once read.
		TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
		typedArray.getClass();
		this.setForeground(typedArray.getDrawable(0));
		typedArray.recycle();
		TextView textView = new TextView(context);
		// -1 is MATCH_PARENT, so the text and image overlap and visibility alone picks what is
		// seen.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(context.getColor(2131099737));
		textView.setTextSize(11.0F);
		this.textView = textView;
		this.addView(this.textView);
		ImageView imageView = new ImageView(context);
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -1);
		imageView.setLayoutParams(imageParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setColorFilter(context.getColor(2131099737));
		imageView.setVisibility(View.GONE);
		this.imageView = imageView;
		this.addView(this.imageView);
	}

	public final ImageView getImageView() {
		return this.imageView;
	}

	public final TextView getTextView() {
		return this.textView;
	}

	public final void setIcon(int resId) {
		// Zero hides the icon but leaves the text as it was.
		if (resId == 0) {
			this.imageView.setVisibility(View.GONE);
		} else {
			this.imageView.setImageResource(resId);
			this.imageView.setVisibility(View.VISIBLE);
			this.textView.setVisibility(View.GONE);
		}
	}

	public final void setText(CharSequence text) {
		text.getClass();
		if (text.length() > 0) {
			this.textView.setText(text);
			this.textView.setVisibility(View.VISIBLE);
			this.imageView.setVisibility(View.GONE);
		} else {
			// Empty text hides the label without touching the icon, so setText("") after
			// setIcon(0) leaves the button blank.
			this.textView.setText("");
			this.textView.setVisibility(View.GONE);
		}
	}
}
