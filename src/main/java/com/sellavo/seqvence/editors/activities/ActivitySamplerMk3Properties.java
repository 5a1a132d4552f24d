/*
 * Edits one sampler, identified by the "dest_id" intent extra, through a four-tab pager, and each
 * tab fragment receives the full launching extras. Before the preset browser opens, the stored
 * preset entry is copied into pendingState. When the browser returns, RESULT_OK refreshes the
 * strip and any other result restores that copy. Saving runs showSavePrompt, then onNameEntered,
 * then optionally a confirmation routed back through onConfirmResult, and ends in savePreset
 * writing JSON under user_presets_sampler. The activity listens to engine state from onCreate
 * until onDestroy.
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

import snapshots.SamplerSnapshot;
import snapshots.SynthSnapshot;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.audioprocess.NativeApi;

import presets.PresetEntry;
import presets.SamplerPresetEntry;

import events.DataSource;
import events.EventListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import browser.FileUtils;

import sampler.SamplerModFragment;

import pager.TabPagerAdapter;

import app.AppContext;
import app.RecentProjects;

import org.json.JSONException;
import org.json.JSONObject;

import engine.EngineState;

import dialogs.ConfirmDialog;
import dialogs.TextInputDialog;

import serialization.SamplerPresetWriter;

import strip.StripActions;

import util.LaunchHelper;

import androidx.appcompat.app.AppCompatActivity;

import mixer.MixerStripFragment;

import sampler.SamplerFilterFragment;
import sampler.SamplerSampleFragment;

public class ActivitySamplerMk3Properties extends AppCompatActivity	
		implements
			EventListener,
			TextInputDialog.Listener,
			ConfirmDialog.Listener {
	
	/**
	 * Built in onCreate; its page count also picks the Fx page when open_fx_page is set.
	 */
	private TabPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Sampler id from the "dest_id" extra, 0 when absent; used for the preset lookup, the native
	 * snapshot read and the strip actions.
	 */
	private int destId;

	/**
	 * Copy of the preset entry taken by openPresets; used only to restore the sampler when the
	 * preset browser returns without RESULT_OK.
	 */
	private SamplerSnapshot pendingState = null;

	/**
	 * Only the overwrite confirmation built in onNameEntered carries "confirmOverwriteItem"
	 * together with the chosen name, so confirming it saves over the existing file.
	 */
	@Override
	public void onConfirmResult( Bundle bndl )
	{
		if(bndl.getString("what").equals("confirmOverwriteItem")){	
			String name = bndl.getString("name");
			savePreset(name);
		}
	    
	}

	
	/**
	 * Maps pager positions to editor tabs: 0 is sample, 1 is filter, 2 is modulation, and any
	 * other position gets the mixer strip fragment, which is index 3 given the count of four.
	 */
	public class SamplerPagerAdapter extends TabPagerAdapter {

		public SamplerPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			if(position == 0) // sample
			{
				SamplerSampleFragment f = new SamplerSampleFragment();	
				f.setArguments(getIntent().getExtras());
				return f;
			}
			
			else if (position == 1) // Flt
			{
				SamplerFilterFragment f = new SamplerFilterFragment();
				f.setArguments(getIntent().getExtras());
				return f;
			}

			else if (position == 2) // Mod
			{
				SamplerModFragment f = new SamplerModFragment();	
				f.setArguments(getIntent().getExtras());
				return f;
			}
			else // Fx
			{
				MixerStripFragment f = new MixerStripFragment();
				f.setArguments(getIntent().getExtras());
				return f;
			}
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles must stay in step with getCount and getItem; a position of 4 or more would
			// overrun this array.
			String str[] = { "Sample", "Flt" , "Mod", "Fx" };
			return str[position];
		}

	}


	@Override
	public void onEngineEvent( DataSource source, int type, Object extra )
	{
		EngineState state = AppContext.get().engineState;
	}
	
	
	
	
	/**
	 * When no entry exists for destId, pendingState keeps whatever it held before. A found entry
	 * must be a SamplerPresetEntry, or the cast throws ClassCastException.
	 */
	protected void openPresets( )
	{
		PresetEntry  presetEntry = AppContext.get().store.presets().find( this.destId );
		
		if( presetEntry != null) 
		{
			SamplerPresetEntry samplerEntry = (SamplerPresetEntry) presetEntry;
			
			this.pendingState = new SamplerSnapshot( );
			SamplerSnapshot.fill( this.pendingState, samplerEntry.data );
			
		}
	
		// Request code 573 is matched in onActivityResult to choose between refresh and restore.
		Intent intent = new Intent(this, ActivityPresetsSamplerMk3.class);
		intent.putExtra( "dest_id", this.destId );		
		startActivityForResult(intent, 573 );
	}

	
	/**
	 * The "what" = "saveItem" tag routes the dialog result into onNameEntered, and the name is
	 * prefilled from FileUtils.uniqueName for the sampler preset folder.
	 */
	protected void showSavePrompt()
	{
	
								
		Bundle data = new Bundle( );
		data.putString("what", "saveItem");
		
		TextInputDialog td = TextInputDialog.newInstance("Enter preset name", "parentActivity", 
							FileUtils.uniqueName("user_presets_sampler", "SamplerPreset", "json"), 
							data);
		
		td.show( getFragmentManager(), "dialogEnterName" );
		
	}
	
	
	
	
	@Override
	public void onNameEntered( String name, Bundle extras )
	{
		// The name resolves to user_presets_sampler/<name>.json. An existing file triggers a
		// confirmation whose bundle carries the name back to onConfirmResult; otherwise the preset
		// is saved at once. Both paths end in savePreset with the same name.
		if( extras.getString("what").equals("saveItem") )
		{
			
			String fn = "user_presets_sampler" + File.separator + name + ".json";
			File fullFileName = LaunchHelper.resolveFile(this, fn);
			
			if(fullFileName.exists()) {
				Bundle data = new Bundle( );
				data.putString("what", "confirmOverwriteItem");
				data.putString("name", name);
				
				ConfirmDialog dialog = ConfirmDialog.newInstance(null,
						"parentActivity",
						"Preset with this name already exists.",
						"Overwrite",
						"Cancel",
						data
						);
				
				dialog.show(getSupportFragmentManager(), "dialogConfirm" );
				
			}
			else{
				savePreset(name);
			}
		}
	}

	/**
	 * Saves nothing when no preset entry exists for destId. Otherwise the entry data and a
	 * snapshot read from the native engine are combined by SamplerPresetWriter into JSON, and
	 * FileWriter replaces any existing file of that name.
	 */
	protected void savePreset(String name){
		
		PresetEntry  presetEntry = AppContext.get().store.presets().find( this.destId );
		if( presetEntry!= null ) {
			SamplerPresetEntry samplerEntry = (SamplerPresetEntry) presetEntry;
		
			SynthSnapshot s = new SynthSnapshot();
		
			NativeApi.readSnapshot( this.destId, s );

			File file = LaunchHelper.resolveFile(this, "user_presets_sampler" + 
				File.separator + name
				+ ".json");
		
			JSONObject json = new JSONObject( );
			// The file is written only if the writer reports success, indented by two spaces;
			// on a write or JSON error the file is removed and the error shown.
			if( SamplerPresetWriter.fill( json, samplerEntry.data, s ))
			{
				try {
	
					try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
						writer.write(json.toString(2));
					}
				}
				catch( IOException | JSONException e ){
					e.printStackTrace( );
					file.delete( );
					Toast.makeText( this, e.toString( ), Toast.LENGTH_LONG ).show( );
				}
			}

		}
	}

		
	@Override
	public void onDialogCancel( Bundle extras )
	{
	}


	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode,  data);

		// returning from the preset browser
		if( requestCode == 573 )
		{
			// On RESULT_OK only the strip is refreshed. On any other result the copy taken by
			// openPresets is pushed back through the engine, if one exists.
			if(resultCode == Activity.RESULT_OK){
				StripActions.refresh(this.destId);
			}
			else if(this.pendingState!= null) {

				StripActions.restore( this.destId, this.pendingState, AppContext.get().engine );	
			}
		} 
	}
	
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_coordinator_pager );

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar( toolbar );
		
		// keep the screen on while editing
		this.getWindow( ).addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		this.getSupportActionBar( ).setDisplayHomeAsUpEnabled( true );

		this.pagerAdapter = new SamplerPagerAdapter( this.getSupportFragmentManager( ) );

		// Assumes the launching intent carries extras; a null getExtras() would throw here.
		this.destId = (int)getIntent().getExtras().getInt("dest_id", 0);
		
		boolean requestFx = (boolean)getIntent().getExtras().getBoolean("open_fx_page", false);
		
		this.viewPager = (ViewPager)findViewById(R.id.container);
		// The adapter must be attached before setCurrentItem can select a page.
		this.viewPager.setAdapter(this.pagerAdapter);

		if(requestFx){
			// With four pages this selects index 3, the Fx tab.
			this.viewPager.setCurrentItem(this.pagerAdapter.getCount()-1);
		}
		
		// subscribe for engine events
		AppContext.get( ).engineState.addListener( this );

		// mark as most recent activity opened
		RecentProjects.get().add("ActivitySamplerMk3Properties");
	}
	

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate(R.menu.menu_presets_samplermk3, menu);
		return true;
	}




	@Override
	protected void onDestroy( )
	{
		AppContext.get().engineState.removeListener( this );
		super.onDestroy( );
	}


	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{

		// Unmatched items break out to the super call. The presets and save actions return false
		// after starting their flows.
		switch( item.getItemId( ) )
		{
		default :
		
			break;

		case android.R.id.home :
			this.onBackPressed( );
			return true;

		case R.id.action_sampler_presets :
			this.openPresets( );
			return false;
		

		case R.id.action_save:

			this.showSavePrompt();

			return false;

		}
		return super.onOptionsItemSelected( item );
	}


	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		return super.onPrepareOptionsMenu( menu );
	}


	@Override
	protected void onResume( )
	{
		super.onResume( );

	}


}
