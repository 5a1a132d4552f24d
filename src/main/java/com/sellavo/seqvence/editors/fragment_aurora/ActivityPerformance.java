/*
 * Activity whose content is the layout resource given to its superclass constructor, with window
 * flag 128 added so the screen stays on while shown.
 */
package com.sellavo.seqvence.editors.fragment_aurora;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityPerformance extends AppCompatActivity {
	public ActivityPerformance() {
		super(2131492904);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(128);
	}
}
