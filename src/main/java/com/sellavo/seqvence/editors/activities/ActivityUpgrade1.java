/*
 * Offers upgrade choices and reports the pick to the launching activity. The two purchase buttons
 * and the reward button finish with RESULT_OK and a "paymentType" extra of "subscription",
 * "onetime" or "rewarded". Cancel and close finish with RESULT_CANCELED and no data. An
 * "upgradeHint" extra of 1 shows the pro-only layout, and anything else shows the reward layout.
 */
package com.sellavo.seqvence.editors.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import co.seqvence.seqvence2.pad.free.R;

public class ActivityUpgrade1 extends AppCompatActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) // OnClickListener
	{

		// A click from any other view id does nothing and leaves the activity open.
		if (v.getId() == R.id.btnYesSub) {

			Intent data = new Intent();
			data.putExtra("paymentType", "subscription");

			// single param as an indicator
			setResult(RESULT_OK, data);
			finish();
		} else if (v.getId() == R.id.btnYesOne) {
			Intent data = new Intent();
			data.putExtra("paymentType", "onetime");

			// single param as an indicator
			setResult(RESULT_OK, data);
			finish();
		}

		else if (v.getId() == R.id.btnCancel || v.getId() == R.id.btnClose) {
			this.setResult(RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.btnReward) {
			Intent data = new Intent();
			data.putExtra("paymentType", "rewarded");

			setResult(RESULT_OK, data);
			finish();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// Missing extras or any hint value other than 1 fall back to the reward layout.
		if ((extras != null) && (extras.getInt("upgradeHint", 0) == 1))
			setContentView( R.layout.activity_upgrade_pro_only );
		else
			setContentView( R.layout.activity_upgrade_reward1 );

		// Each lookup is null-checked, so a layout that lacks one of these buttons still works.
		Button button = (Button) findViewById(R.id.btnYesSub);
		if (button != null) {
			button.setOnClickListener(this);
		}

		button = (Button) findViewById(R.id.btnYesOne);
		if (button != null) {
			button.setOnClickListener(this);
		}

		button = (Button) findViewById(R.id.btnCancel);
		if (button != null) {
			button.setOnClickListener(this);
		}

		button = (Button) findViewById(R.id.btnReward);
		if (button != null) {
			button.setOnClickListener(this);
		}

		ImageButton close = (ImageButton) findViewById(R.id.btnClose);
		if (close != null) {
			close.setOnClickListener(this);
		}

	}

}
