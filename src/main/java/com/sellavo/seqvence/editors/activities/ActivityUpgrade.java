package com.sellavo.seqvence.editors.activities;

import androidx.fragment.app.Fragment;
import android.os.Bundle;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import upgrade.UpgradeFragment;

public class ActivityUpgrade extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Added only on first creation.
		if( savedInstanceState == null  )
		{
			// create fragment and bind arguments
		
			Fragment fragment =	new UpgradeFragment();				
			fragment.setArguments(  this.getIntent().getExtras()  );
			
			// start adding fragment to view
			getSupportFragmentManager( ).beginTransaction( )
					.add(R.id.placeholderContent, fragment).commit();
		}
	}

}
