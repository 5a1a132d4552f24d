/*
 * Edits one synth, identified by "dest_id", in a pager layout chosen by the KEY_UI_TYPE
 * preference: 1 gives five full-editor tabs and any other value gives two basic tabs; the same
 * value picks the options menu. Opening the preset browser first backs up the synth's native
 * snapshot. On any returned result, RESULT_OK refreshes the strip and other results reapply the
 * backup, unless the result asks for an upgrade, which is forwarded to the caller. Saving goes
 * through a name prompt, an optional overwrite confirmation and savePreset, writing JSON under
 * user_preset_synth.
 */
package com.sellavo.seqvence.editors.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import commands.SynthUpdate;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.audioprocess.NativeApi;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import pager.TabPagerAdapter;

import app.AppContext;
import app.RecentProjects;

import engine.EngineState;

import synth.SynthAmpFragment;
import synth.SynthBasicFragment;
import synth.SynthFilterFragment;
import synth.SynthOscFragment;

import org.json.JSONObject;

import snapshots.SynthSnapshot;

import events.DataSource;
import events.EventListener;

import browser.FileUtils;

import dialogs.ConfirmDialog;
import dialogs.TextInputDialog;

import serialization.SynthPresetWriter;

import strip.StripActions;

import util.LaunchHelper;

import androidx.appcompat.app.AppCompatActivity;

import mixer.MixerStripFragment;

import synth.SynthModFragment;

public class ActivitySynthProperties1 extends AppCompatActivity
		implements EventListener,
		TextInputDialog.Listener,
		ConfirmDialog.Listener {

	/**
	 * Either a SynthFullPagerAdapter or a SynthBasicPagerAdapter, fixed in onCreate by
	 * KEY_UI_TYPE.
	 */
	private TabPagerAdapter pagerAdapter;

	private ViewPager viewPager;

	private int destId;
	/**
	 * From the "strip_index" extra, 0 when absent; only handed back to the caller when the UI type
	 * is toggled.
	 */
	private int stripIndex;

	private SynthSnapshot synthSnapshot = null; // backup synth state

	/**
	 * Reached only after onNameEntered found an existing file; the bundle carries the name to
	 * overwrite.
	 */
	@Override
	public void onConfirmResult( Bundle bndl )
	{
		if (bndl.getString("what").equals("confirmOverwriteItem")) {
			String name = bndl.getString("name");
			savePreset(name);
		}

	}

	/**
	 * Two tabs: position 0 is the basic synth page and any other position is the mixer strip
	 * fragment.
	 */
	public class SynthBasicPagerAdapter extends TabPagerAdapter {

		public SynthBasicPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			if (position == 0)
			{
				SynthBasicFragment f = new SynthBasicFragment();
				f.setArguments(getIntent().getExtras());
				return f;
			}
			else
			{
				MixerStripFragment f = new MixerStripFragment();
				f.setArguments(getIntent().getExtras());
				return f;
			}
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String str[] = { "Basic", "Fx" };
			return str[position];
		}

	}

	/**
	 * Five tabs in the order oscillator, filter, amplifier and modulation, then the mixer strip
	 * fragment for position 4 and beyond; the titles below follow the same order.
	 */
	public class SynthFullPagerAdapter extends TabPagerAdapter {

		public SynthFullPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			if (position == 0) {
				SynthOscFragment temp = new SynthOscFragment();
				temp.setArguments(getIntent().getExtras());
				return temp;
			} else if (position == 1) {
				SynthFilterFragment temp = new SynthFilterFragment();
				temp.setArguments(getIntent().getExtras());
				return temp;
			} else if (position == 2) {
				SynthAmpFragment temp = new SynthAmpFragment();
				temp.setArguments(getIntent().getExtras());
				return temp;
			} else if (position == 3) {
				SynthModFragment temp = new SynthModFragment();
				temp.setArguments(getIntent().getExtras());
				return temp;
			} else {
				MixerStripFragment f = new MixerStripFragment();
				f.setArguments(getIntent().getExtras());
				return f;
			}
		}

		@Override
		public int getCount() {
			return 5;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String str[] = { "Osc", "Flt", "Amp", "Mod", "Fx" };

			return str[position];
		}

	}

	@Override
	public void onEngineEvent( DataSource source, int type, Object extra )
	{
		EngineState state = AppContext.get().engineState;
	}

	// restore state
	private void applySynth( )
	{
		// Nothing is restored if openPresets never ran. The update carries the backup snapshot for
		// destId to the engine and is skipped when AppContext is unavailable.
		if (this.synthSnapshot != null) {

			SynthUpdate synUp = new SynthUpdate();
			synUp.destId = this.destId;
			synUp.mode = 1;
			synUp.flag = false;
			synUp.snapshot = this.synthSnapshot;

			if (AppContext.get() != null) {
				AppContext.get().engine.apply(synUp);
			}
		}
	}

	protected void openPresets()
	{
		// A fresh snapshot is read from the native side on each call and replaces any earlier
		// backup, so a cancel restores the state from just before this browser opened.
		this.synthSnapshot = new SynthSnapshot();
		NativeApi.readSnapshot(this.destId, this.synthSnapshot);

		Intent intent = new Intent(this, ActivityPresetsSynth.class);
		intent.putExtra("dest_id", this.destId);

		// Request code 572; onActivityResult does not check it, so results from any launched
		// activity take the same path.
		this.startActivityForResult(intent, 572);
	}

	/**
	 * Flips KEY_UI_TYPE: 0 becomes 1 and any other value becomes 0. The pager and menu read it
	 * only in onCreate and onCreateOptionsMenu, so the activity finishes with RESULT_OK and hands
	 * dest_id, strip_index and wantRestart to the caller.
	 */
	private void toggleSynthUi()
	{
		int gui_type = getPreferences(MODE_PRIVATE).getInt("KEY_UI_TYPE", 0);

		if (gui_type == 0)
			getPreferences(MODE_PRIVATE).edit().putInt("KEY_UI_TYPE", 1).commit();
		else
			getPreferences(MODE_PRIVATE).edit().putInt("KEY_UI_TYPE", 0).commit();

		Intent data = new Intent();
		data.putExtra("dest_id", this.destId);
		data.putExtra("strip_index", this.stripIndex);
		data.putExtra("wantRestart", true);

		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * RESULT_OK keeps the engine state and refreshes the strip for destId. Any other code,
	 * including RESULT_CANCELED, reapplies the backup through applySynth.
	 */
	void handleResult(int resultCode) {

		if (resultCode == Activity.RESULT_OK) {
			StripActions.refresh(this.destId);

		} else {
			// cancelled or exited
			applySynth();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A result without extras skips the upgrade check and goes straight to handleResult.
		if (data != null && data.getExtras() != null) {

			boolean wantUpgrade = data.getExtras().getBoolean("wantUpgrade", false);

			// exit activity asap
			if (wantUpgrade) {

				Intent outIntent = new Intent();
				outIntent.putExtra("wantUpgrade", true);

				setResult(Activity.RESULT_OK, outIntent);
				finish();
				return;
			}

			this.handleResult(resultCode);
		} else {
			this.handleResult(resultCode);
		}

	}

	/**
	 * The "what" = "saveItem" tag routes the dialog result into onNameEntered, and the name is
	 * prefilled from FileUtils.uniqueName for the user_preset_synth folder.
	 */
	protected void showSavePrompt()
	{
		Bundle data = new Bundle();
		data.putString("what", "saveItem");

		TextInputDialog td = TextInputDialog.newInstance("Enter preset name",
				"parentActivity",
				FileUtils.uniqueName("user_preset_synth", "SynthPreset", "json"),
				data);

		td.show(this.getFragmentManager(), "dialogEnterName");

	}

	@Override
	public void onNameEntered( String name, Bundle extras )
	{

		// Builds the same target path as savePreset. An existing file leads to a confirmation
		// carrying the name; otherwise the preset is written directly.
		if (extras.getString("what").equals("saveItem")) {

			String fn = "user_preset_synth" + File.separator + name + ".json";
			File fullFileName = LaunchHelper.resolveFile(this, fn);

			if (fullFileName.exists()) {
				Bundle data = new Bundle();
				data.putString("what", "confirmOverwriteItem");
				data.putString("name", name);

				ConfirmDialog dialog = ConfirmDialog.newInstance(null,
						"parentActivity",
						"Preset with this name already exists.",
						"Overwrite",
						"Cancel",
						data);

				dialog.show(getSupportFragmentManager(), "dialogConfirm");

			} else {
				this.savePreset(name);
			}

		}
	}

	/**
	 * Reads a new snapshot just for serialization, separate from the openPresets backup, so the
	 * file holds the synth's state at the moment of saving. FileWriter truncates any existing
	 * file.
	 */
	protected void savePreset(String name)
	{
		SynthSnapshot s = new SynthSnapshot();
		NativeApi.readSnapshot(this.destId, s);

		// Nothing is written if toJson returns null. Output is unindented; on an IO error the file
		// is removed and the error shown.
		JSONObject json = SynthPresetWriter.toJson(s);
		if (json != null)
		{
			File file = LaunchHelper.resolveFile(this, "user_preset_synth"
					+ File.separator + name
					+ ".json");
			try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {

				writer.write(json.toString());
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
				Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onDialogCancel( Bundle extras )
	{
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_coordinator_pager);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// keep the screen on while editing
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// This is the same per-activity preference file that toggleSynthUi writes, so after a
		// restart the adapter matches the layout chosen.
		int gui_type = getPreferences(MODE_PRIVATE).getInt("KEY_UI_TYPE", 0);

		if (gui_type == 1) {
			this.pagerAdapter = new SynthFullPagerAdapter(this.getSupportFragmentManager());
		} else {
			this.pagerAdapter = new SynthBasicPagerAdapter(this.getSupportFragmentManager());
		}

		// Intent extras are required; a null getExtras() would throw here.
		this.destId = getIntent().getExtras().getInt("dest_id", 0);
		this.stripIndex = getIntent().getExtras().getInt("strip_index", 0);
		boolean requestFx = getIntent().getExtras().getBoolean("open_fx_page",
				false);

		// Set up the ViewPager with the sections adapter.
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(this.pagerAdapter);

		if (requestFx) {
			// Selects the last tab, which is the Fx page in both layouts: index 1 for basic and
			// index 4 for full.
			viewPager.setCurrentItem(this.pagerAdapter.getCount() - 1);
		}

		// subscribe for engine events
		AppContext.get().engineState.addListener(this);

		// mark as most recent activity opened
		RecentProjects.get().add("ActivitySynthProperties1");
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{

		int menuId;

		// Inflate the menu; this adds items to the action bar if it is present.
		int gui_type = getPreferences(MODE_PRIVATE).getInt("KEY_UI_TYPE", 0);

		// Keeps the menu in step with the pager layout chosen from the same preference in
		// onCreate.
		if (gui_type == 1)
			menuId = R.menu.menu_presets_synth_pro;
		else
			menuId = R.menu.menu_presets_synth_free;

		getMenuInflater().inflate(menuId, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		AppContext.get().engineState.removeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{

		// Unmatched items break out to the super call. The save, preset and UI-switch actions
		// return false after running.
		switch (item.getItemId()) {
		default:

			break;
		case android.R.id.home:
			this.onBackPressed();
			return true;

		case R.id.action_save:
			this.showSavePrompt();
			return false;

		case R.id.action_synth_presets:
			this.openPresets();
			return false;

		case R.id.action_switch_synth_ui:
			this.toggleSynthUi();
			return false;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

}
