/*
 * Shows a QuickDirectoryFragment in this activity's placeholderContent container and passes it the
 * launching intent's extras as its arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import browser.QuickDirectoryFragment;

import co.seqvence.seqvence2.pad.free.R;

public class ActivityQuickDirectoryChooser extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment it already holds, so adding
		// only when there is no saved state avoids a duplicate.
		if (savedInstanceState == null) {

			Bundle args = getIntent().getExtras();

			Fragment fragment = new QuickDirectoryFragment();
			fragment.setArguments(args);

			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.placeholderContent, fragment,
							"fragmenQuickBrowser").commit();
		}
	}

}
