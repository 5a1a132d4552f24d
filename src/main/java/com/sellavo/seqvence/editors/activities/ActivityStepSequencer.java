/*
 * Hosts an InstrumentTabsFragment in the placeholderContent container and passes it the launching
 * intent's extras as arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.InstrumentTabsFragment;

public class ActivityStepSequencer extends BaseFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation; after recreation the fragment manager restores the fragment
		// added earlier, so adding again would duplicate it.
		if (savedInstanceState == null) {

			// create fragment and bind arguments
			Bundle args = getIntent().getExtras();

			Fragment fragment = new InstrumentTabsFragment();
			fragment.setArguments(args);

			// start adding fragment to view
			getSupportFragmentManager().beginTransaction()
					.add(R.id.placeholderContent, fragment, "fragmentStepSequencer").commit();
		}
	}
	

}
