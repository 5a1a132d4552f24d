/*
 * Larger XY controller that sets rangeMax to 144 and rangeStep to 10 before the base class builds
 * its views.
 */
package com.sellavo.seqvence.editors.fragment_xy_controller;

import android.content.Context;
import android.util.AttributeSet;

public class ViewXYControllerBig extends ViewXYControllerBase {

	public ViewXYControllerBig(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults(context);
	}

	// -------------------------------------------------------------------------------------------
	// INITIALIZATION
	// -------------------------------------------------------------------------------------------

	private void initDefaults(Context context) {
		rangeMax = 144;
		rangeStep = 10.0f;
		
		// Called last so the views are built after the range values are in place.
		initViews(context);		
	}
}
