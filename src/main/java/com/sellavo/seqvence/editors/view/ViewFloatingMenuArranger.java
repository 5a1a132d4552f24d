/*
 * Floating menu with five image buttons that shows a given list of action ids, one icon per
 * action, and places the button group beside a point given relative to another view. showActions
 * fills the buttons in order, records which action each button stands for and positions the group.
 * onClick looks the clicked button up in that record and reports the action id to the listener.
 * The shown flag is set by showActions and cleared by reset.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import co.seqvence.seqvence2.pad.free.R;

import java.util.ArrayList;

public class ViewFloatingMenuArranger extends FloatingMenu {
	private final int[] actionIds = new int[] {
			R.id.action_placeholder_0,
			R.id.action_placeholder_1,
			R.id.action_placeholder_2,
			R.id.action_placeholder_3,
			R.id.action_placeholder_4
	};

	private SparseArray actionIcons = new SparseArray();
	private SparseArray actionByButtonId = new SparseArray();

	private ImageButton[] actionButtons;
	boolean shown = false;
	
	public ViewFloatingMenuArranger(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * Update the menu-position, keeping it inside this view.
	 * 
	 * @param menu          menu to be positioned
	 * @param offsetX       offset X relative to the reference view
	 * @param offsetY       offset Y relative to the reference view
	 * @param referenceView view the offsets are relative to
	 */
	private void positionMenu(View menu, float offsetX, float offsetY, View referenceView)
	{
	    // Converts the offsets from the reference view's coordinates to this view's by adding the
	    // difference between the two on-screen locations.
	    int xy[] = new int[2];
	    referenceView.getLocationOnScreen(xy);
	    int ownXy[] = new int[2];
	    getLocationOnScreen(ownXy);
	    final float viewOffsetX = xy[0] - ownXy[0];
	    final float viewOffsetY = xy[1] - ownXy[1];

	    float offsetX2 = viewOffsetX + offsetX;
	    float offsetY2 = offsetY + viewOffsetY;

	    float oneDp = getResources().getDimensionPixelSize(R.dimen.onedp);

	    float menuWidth = menu.getWidth();

	    // Clamp vertical placement
	    offsetY2 = Math.max(16*oneDp, offsetY2 - 36*oneDp);
	    // The line above raises the menu by 36dp and keeps it at least 16dp from the top. This cap
	    // then holds it 144dp above the bottom, and because it runs last it wins in a view under
	    // 160dp tall. Example with oneDp 2: an offset of 100 becomes max(32, 28) = 32.
	    final float maxBottomPos = getHeight()-144*oneDp;
	    offsetY2 = Math.min(maxBottomPos, offsetY2);

	    // The menu goes to the east side unless the original offset is close to the right edge
	    if (offsetX <= getWidth()*0.7f) {
	        // The side test uses the unconverted offsetX. The west branch subtracts the menu's
	        // current width, so the menu's right edge ends 36dp left of the point.
	        offsetX2 = offsetX2 + 36*oneDp;
	    } else {
	        offsetX2 = offsetX2 - menuWidth - 36*oneDp;
	    }

	    // The cast requires the menu's layout params to be FrameLayout.LayoutParams; the margins
	    // are truncated to whole pixels.
	    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menu.getLayoutParams();
	    params.leftMargin = (int)offsetX2;
	    params.topMargin = (int)offsetY2;

	    menu.setLayoutParams(params);
	    menu.setVisibility(View.VISIBLE);
	}

	private void initView(Context context) {
		LayoutInflater
			.from(context)
			.inflate(R.layout.view_floating_menu_arranger, this);
		initLayout();

		this.buttonGroup = (LinearLayout)findViewById(R.id.groupButtons);
		
    	buttonGroup.setVisibility(View.INVISIBLE);

		actionButtons = new ImageButton[actionIds.length];
        for (int i=0; i<actionIds.length; i++) {
        	// Every placeholder button reports its clicks to this view's onClick.
        	actionButtons[i] = (ImageButton) buttonGroup.findViewById(actionIds[i]);
        	actionButtons[i].setOnClickListener(this);
        }
        

		// Maps action ids to icons; showActions reads the icon for each action it shows.
		actionIcons.put(R.id.action_floating_add, R.drawable.ic_icf_new);
		actionIcons.put(R.id.action_floating_copy, R.drawable.ic_icf_copy);
		actionIcons.put(R.id.action_floating_delete, R.drawable.ic_icf_delete);
		actionIcons.put(R.id.action_floating_paste, R.drawable.ic_icf_paste);
		actionIcons.put(R.id.action_floating_unique, R.drawable.ic_icf_unique);
		actionIcons.put(R.id.action_floating_edit, R.drawable.ic_icf_edit);
	}

	@Override
	public void reset() {
		super.reset();
		shown = false;
	}

	public boolean isMenuShown() {
		return shown;
	}

	
	@Override
	public void onClick(View view) {
		if (actionListener != null) {
			int buttonId = view.getId();
			// A button with no recorded action yields 0 and its click is ignored.
			int actionId = (Integer) actionByButtonId.get(buttonId, 0);
			if (actionId != 0) {
				actionListener.onAction(actionId);
			}
		}
	}
	
	public void showActions(ArrayList actions, float offsetX, float offsetY, View referenceView) {
		actionByButtonId.clear();
		
		for (int i=0; i<actionButtons.length; i++) {
			actionButtons[i].setVisibility(View.GONE);
		}

		int buttonIndex = 0;
		// Actions beyond the number of buttons are dropped. With an empty list every button stays
		// gone, but the group is still positioned and made visible.
		int actionsCount = Math.min(actions.size(), actionButtons.length);
		for (int i=0; i<actionsCount; ++i) {
			int actionId = (Integer) actions.get(i);
			ImageButton button = actionButtons[buttonIndex++];
			actionByButtonId.put(button.getId(), actionId);
			button.setVisibility(View.VISIBLE);
			button.setImageResource((Integer) actionIcons.get(actionId));
		}

		positionMenu(buttonGroup, offsetX, offsetY, referenceView);
		shown = true;
	}
}
