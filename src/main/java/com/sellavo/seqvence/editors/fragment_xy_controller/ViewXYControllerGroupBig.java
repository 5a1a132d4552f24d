/*
 * Larger XY controller group that inflates a layout holding the controller, two axis titles, lock
 * and settings buttons and a controller-number label. The controller reports to this group as its
 * listener, while lock and settings clicks are forwarded to the base-class listener with this
 * group as the source.
 */
package com.sellavo.seqvence.editors.fragment_xy_controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class ViewXYControllerGroupBig extends ViewXYControllerGroupBase implements View.OnClickListener{
	private TextView titleX;
	private TextView titleY;
	
	private ImageButton lockButton;
	private ImageButton settingsButton;
	

	public ViewXYControllerGroupBig(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	// -------------------------------------------------------------------------------------------
	// INITIALIZATION
	// -------------------------------------------------------------------------------------------
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_xy_controller_group_big, this);
		controller = (ViewXYControllerBase)findViewById(R.id.viewController);
		controller.setListener(this);
	
		titleX = (TextView)findViewById(R.id.textTitleX);
		titleY = (TextView)findViewById(R.id.textTitleY);
		lockButton = (ImageButton)findViewById(R.id.btnLockUnlock);
		lockButton.setOnClickListener(this);
		settingsButton = (ImageButton)findViewById(R.id.btnSettings);
		settingsButton.setOnClickListener(this);
		controllerNoView = (TextView)findViewById(R.id.textControllerNo);
		
	}
	

	/**
	 * Axis 0 sets the X title; any other value sets the Y title, each prefixed with its axis
	 * letter.
	 */
	public void setAxisTitle(int axis, String title){
		if(axis == 0){
			titleX.setText(String.format("X: %s", title));
		} else{
			titleY.setText(String.format("Y: %s", title));
		}
	}

	@Override
	public void onClick(View v) {
		// Without a listener, clicks are ignored; the two buttons are told apart by view id.
		if(listener != null){
			if(v.getId() == lockButton.getId()){
				listener.onLockClicked(this);		
			} else if(v.getId() == settingsButton.getId()){
				listener.onSettingsClicked(this);
			}		
		}		
	}
	
	public void setLocked(boolean isLocked) {
		// Only swaps the icon; the locked state itself is not stored here.
		int resId = isLocked ? R.drawable.ic_lock_white_24dp_svg : R.drawable.ic_lock_open_white_24dp_svg;
		lockButton.setImageResource(resId);
	}
}
