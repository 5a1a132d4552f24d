/*
 * Floating menu with cut, copy and paste buttons and a floating progress bar. Both are placed
 * centred above a rectangle given relative to another view and are kept inside this view.
 * showActions shows the buttons whose ids are in the list and positions the group. showBar
 * positions the bar and sets its value. A touch-down on this view hides a visible button group,
 * and a click reports the clicked button's own id as the action.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.seqvence.seqvence2.pad.free.R;

import java.util.List;

public class ViewFloatingMenuMk1 extends FloatingMenu {
	private int[] actionIds;
	
	public ViewFloatingMenuMk1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater
			.from(context)
			.inflate(R.layout.view_floating_menu_mk1, this);
		
		initLayout();

		this.buttonGroup = (LinearLayout)findViewById(R.id.groupButtons);
		
        this.floatingBar = (ViewFloatingBar)findViewById(R.id.viewFloatingBar);
        this.floatingBar.setVisibility(View.INVISIBLE);
        
    	buttonGroup.setVisibility(View.INVISIBLE);

		this.actionIds = new int[] {
				R.id.action_cut,
				R.id.action_copy,
				R.id.action_paste
		};
		for (int i=0; i<actionIds.length; ++i) {
			View child = buttonGroup.findViewById(actionIds[i]);
			// Ids that are not in the inflated layout are skipped.
			if (child != null) {
				child.setOnClickListener(this);
			}
		}
	}

	protected void positionView(View view, float[] clip, View referenceView) {
    	// Get this view's dimensions
    	int screenWidth = this.getWidth();
    	int screenHeight = this.getHeight();
    	
    	int xy[] = new int[2];
	    referenceView.getLocationOnScreen(xy);
	    int ownXy[] = new int[2];
	    getLocationOnScreen(ownXy);
	    
	    final float viewOffsetX = xy[0] - ownXy[0];
	    final float viewOffsetY = xy[1] - ownXy[1];

	    // Shifts the clip into this view's coordinates by the difference in screen location,
	    // writing into the caller's array.
	    clip[0] += viewOffsetX;
	    clip[1] += viewOffsetY;
	    clip[2] += viewOffsetX;
	    clip[3] += viewOffsetY;
	    
    	float oneDip = getResources().getDimensionPixelSize(R.dimen.onedp);
    	int margin = (int)(6*oneDip);

    	float viewOffsetWidth = view.getWidth()/2;
    	float viewX = (int)((clip[0]+clip[2])/2);
    	float viewY = view.getHeight();

    	// Centres the view over the clip's midpoint and puts its bottom edge one margin above the
    	// clip's top, then clamps it one margin inside this view. The min clamps run last, so they
    	// win when the view does not fit. Example with oneDip 2: the margin is 12, and a clip from
    	// 100 to 200 with a view width of 80 gives x = 110. A view height of 40 and a clip top of
    	// 30 give y = -22, which is clamped to 12.
    	int x = (int)(viewX-viewOffsetWidth);
    	int y = (int)(clip[1]-margin-viewY);
    	x = Math.max(margin, x);
    	y = Math.max(margin, y);
    	
    	x = Math.min((int)(screenWidth-margin-view.getWidth()), x);
    	y = Math.min((int)(screenHeight-margin-view.getHeight()), y);
    	
	    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
	    params.leftMargin = x;
	    params.topMargin = y;
	    
	    view.setLayoutParams(params);
	    view.setVisibility(View.VISIBLE);
	}

	public void showBar(float[] clip, View anchor, float value) {
		positionView(floatingBar, clip, anchor);
		floatingBar.setValue(value);
	}
	
	@Override
	public void onClick(View view) {
		if (actionListener != null) {
			actionListener.onAction(view.getId());
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Returning false leaves the touch unconsumed, so this view does not take the gesture.
		if (buttonGroup.getVisibility()==View.VISIBLE && 
				motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			buttonGroup.setVisibility(View.INVISIBLE);
		}
		return false;
	}
	
	/**
	 * @param actions		ids of the actions to show
	 * @param itemClip		bounds of the edited item, relative to the reference view
	 * @param referenceView	view the clip is relative to
	 */
	public void showActions(List actions, float[] itemClip, View referenceView) {
		if (actions.size()>0) {
			for (int i=0; i<actionIds.length; ++i) {
				View action =  buttonGroup.findViewById(actionIds[i]);
				if (action != null) {
					// contains compares boxed Integers, so the list must hold Integer ids.
					// Unlisted buttons are set INVISIBLE, which keeps their space in the group.
					if (actions.contains(actionIds[i])) {
						action.setVisibility(View.VISIBLE);
					} else {
						action.setVisibility(View.INVISIBLE);
					}
				}
			}
			positionView(buttonGroup, itemClip, referenceView);
		} else {
			buttonGroup.setVisibility(View.INVISIBLE);
		}
	}
}
