package com.sellavo.seqvence.editors.fragment_aurora;

import android.os.Bundle;

import unnamed.HostActivity;

public final class ActivityBigMixer extends HostActivity {
	public ActivityBigMixer() {
		super(2131492894);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Flag 128 keeps the screen on while this window is visible.
		getWindow().addFlags(128);
	}
}
