/*
 * Hosts a FragmentSimplicity in the placeholderContent container and hands it the launching
 * intent's extras as its arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.fragment_simplicity.FragmentSimplicity;

public class ActivitySequencerSimple extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when restoring from saved state, because the fragment manager then re-creates
		// the fragment added earlier, and adding again would duplicate it.
		if (savedInstanceState == null) {

			// create fragment and bind arguments
			Bundle args = getIntent().getExtras();

			Fragment fragment = new FragmentSimplicity();
			fragment.setArguments(args);
			
			// start adding fragment to view
			getSupportFragmentManager().beginTransaction()
					.add(R.id.placeholderContent, fragment, "fragmentSequencerSimple").commit();
		}
	}

}
