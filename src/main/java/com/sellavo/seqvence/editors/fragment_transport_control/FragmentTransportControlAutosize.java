/*
 * Transport-control fragment whose side padding follows the app-wide layout mode: mode 0 gives
 * none, and any other mode gives the pad_6dp dimension on both sides.
 */
package com.sellavo.seqvence.editors.fragment_transport_control;

import android.view.View;

import co.seqvence.seqvence2.pad.free.R;
import app.AppContext;

public class FragmentTransportControlAutosize extends TransportControlFragmentBase {
	


	@Override
	protected void applyPadding(View view) {
		// Without a view or loaded settings the padding is left as it is.
		if (view == null || (view != null && AppContext.getInstance().settings == null)) {
			return;
		}
		int padding = 0;
		if (AppContext.getInstance().settings.layoutMode == 0) {
			padding = 0;
		} else {
			padding = getResources().getDimensionPixelSize(R.dimen.pad_6dp);
		}
		// Only reapplied when the start padding differs; setting it also zeroes top and bottom
		// padding.
		if (view.getPaddingStart() != padding) {
			view.setPadding(padding, 0, padding, 0);
		}
	}

}
