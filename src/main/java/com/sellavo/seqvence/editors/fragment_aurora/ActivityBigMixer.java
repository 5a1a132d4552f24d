/*
 * Activity showing the layout passed to the AppCompatActivity constructor; onCreate adds window
 * flag 128, which keeps the screen on.
 */
package com.sellavo.seqvence.editors.fragment_aurora;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityBigMixer extends AppCompatActivity {
	public ActivityBigMixer() {
		super(2131492894);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(128);
	}
}
