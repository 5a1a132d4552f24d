package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * An overlay over an editor that shows a group of action buttons (and, for some menus, a value bar)
 * next to the item touched. It lets every touch through to the editor below; a button pressed hands
 * its action id to the action listener.
 */
public abstract class FloatingMenu extends FrameLayout implements View.OnClickListener {

	/** Told of the action a button of the menu stands for. */
	public interface ActionListener {
		void onAction(int actionId);
	}

	protected LinearLayout buttonGroup;
	protected ViewFloatingBar floatingBar;
	protected ActionListener actionListener;

	public FloatingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The overlay draws nothing itself and takes no touches of its own. */
	protected void initLayout() {
		setClickable(false);
		setFocusable(false);
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/** Hides the buttons and the bar. */
	public void reset() {
		buttonGroup.setVisibility(View.INVISIBLE);
		if (floatingBar != null) {
			floatingBar.setVisibility(View.INVISIBLE);
		}
	}
}
