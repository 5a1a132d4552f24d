package com.sellavo.seqvence.editors.activities;

import android.app.Fragment;
import android.os.Bundle;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import upgrade.UpgradeFragment;

public class ActivityUpgrade extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Added only on first creation. Uses the platform fragment manager, not the support one.
		if( savedInstanceState == null  )
		{
			// create fragment and bind arguments
		
			Fragment fragment =	new UpgradeFragment();				
			fragment.setArguments(  this.getIntent().getExtras()  );
			
			// start adding fragment to view
			getFragmentManager( ).beginTransaction( )
					.add(R.id.placeholderContent, fragment).commit();
		}
	}

}
