/*
 * Composite view that inflates a layout with one button and two text views, sets the two texts on
 * request, and forwards clicks on its button to one optional SubButtonListener, passing itself so
 * that a single listener can tell several instances apart.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class ViewBtnSub extends FrameLayout implements View.OnClickListener {
	public interface SubButtonListener {
		void onSubButtonClick(ViewBtnSub view);
	}

	private SubButtonListener listener;
	private Button button;
	private TextView bigText;
	private TextView smallText;

	public ViewBtnSub(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	private void initView(Context context) {
		LayoutInflater
				.from(context)
				.inflate(R.layout.view_btn_sub, this);

		button = (Button)findViewById(R.id.btn);
		button.setOnClickListener(this);

		bigText = ((TextView) findViewById(R.id.textBig));
		smallText = ((TextView) findViewById(R.id.textSmall));
	}

	@Override
	public void onClick(View v) {
		// Compares ids rather than view references; clicks are dropped while no listener is set.
		if (v.getId() == button.getId()) {
			if (listener != null) {
				listener.onSubButtonClick(this);
			}
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	public void setListener(SubButtonListener listener) {
		this.listener = listener;
	}

	public void setTextBig(String text) {
		bigText.setText(text);
	}

	public void setTextSmall(String text) {
		smallText.setText(text);
	}
}
