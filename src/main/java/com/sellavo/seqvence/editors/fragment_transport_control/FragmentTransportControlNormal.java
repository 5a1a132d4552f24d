/*
 * Transport-control fragment variant that leaves the view's padding untouched.
 */
package com.sellavo.seqvence.editors.fragment_transport_control;

import android.view.View;

public class FragmentTransportControlNormal extends TransportControlFragmentBase {
	

	@Override
	protected void applyPadding(View view) {
	}


}
