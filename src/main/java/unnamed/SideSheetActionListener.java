/*
 * A view action that moves the given side sheet to a fixed state and always reports the action as
 * handled.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetActionListener implements ViewCommand {
	public final SideSheetBehavior sheet;
	public final byte state;

	public SideSheetActionListener(SideSheetBehavior sheet, int state) {
		super();
		this.sheet = sheet;
		// The state is stored as a byte and widened back to int for setState, so values outside
		// -128..127 would not come back unchanged.
		this.state = (byte) state;
	}

	@Override
	public boolean onAction(View view) {
		sheet.setState(state);
		return true;
	}
}
