/*
 * Shows a two-tab pager: Packs, a NewProjectFragment given the intent extras, and Menu, a
 * MenuFragment, each with an icon before its title. onStop stores the current page and the time in
 * the activity's private preferences. onStart reads them back and reopens that page only if the
 * save is less than an hour old; otherwise it shows page 0.
 */
package com.sellavo.seqvence.editors.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import co.seqvence.seqvence2.pad.free.R;

import menu.MenuFragment;

import java.util.concurrent.TimeUnit;

import pager.TabPagerAdapter;

import projects.NewProjectFragment;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySongsAndActions extends AppCompatActivity
		{

	private SongsPagerAdapter pagerAdapter;

	private ViewPager viewPager;

	/**
	 * Preference keys shared by onStart, which reads them, and onStop, which writes them.
	 */
	private static String timeKey = "key_time_last_used";
	private static String indexKey = "key_last_item_index";

	public class SongsPagerAdapter extends TabPagerAdapter {

		public SongsPagerAdapter(FragmentManager fm, int behavior) {
			super(fm, behavior);
		}

		@Override
		public Fragment getItem(int position) {

			if (position == 0) {
				NewProjectFragment f = new NewProjectFragment();
				f.setArguments(getIntent().getExtras());
				return f;
			}

			else {
				return new MenuFragment();
			}

		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			String ret[] = { "Packs", "Menu" };
			// Icons come in pairs per tab, white then gray, so position * 2 picks the white one:
			// position 0 uses span_note_white and position 1 uses span_menu_white.
			int left[] = { R.drawable.span_note_white,
					R.drawable.span_note_gray, R.drawable.span_menu_white,
					R.drawable.span_menu_gray, };

			int idx = viewPager.getCurrentItem();
			if (idx > 1)
				idx = 1;
			if (idx < 0)
				idx = 0;

			// Bounds must be set from the intrinsic size, or the ImageSpan has no area to draw in.
			Drawable image = getResources().getDrawable(left[position * 2]);
			image.setBounds(0, 0, image.getIntrinsicWidth(),
					image.getIntrinsicHeight());
			// The span covers only the first of the four leading spaces, so the icon replaces that
			// space and three spaces remain between icon and text, as in "    Packs".
			SpannableString str = new SpannableString("    " + ret[position]);
			ImageSpan span = new ImageSpan(image, ImageSpan.ALIGN_BASELINE);
			str.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return str;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coordinator_pager);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// keep the screen on while this activity is visible
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The behavior value 1 is passed to TabPagerAdapter as given.
		pagerAdapter = new SongsPagerAdapter(getSupportFragmentManager(), 1);

		// Set up the ViewPager with the sections adapter.
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);

	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		long timeLastUsed = 0;
		int lastPage = 0;
		int page = 0;

		SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
		timeLastUsed = sharedPref.getLong(timeKey, 0);
		lastPage = sharedPref.getInt(indexKey, 0);

		// return to the last viewed page only if it was used within the last hour
		if (System.currentTimeMillis() < timeLastUsed + TimeUnit.HOURS.toMillis(1))
			{
			page = lastPage;
			}

		// Guards against a stored index outside the two current pages.
		if ((page >= 0) && (page < this.pagerAdapter.getCount()))
			{
			this.viewPager.setCurrentItem(page);
			}
	}

	@Override
	protected void onStop( )
	{
		// save current time
		long time = System.currentTimeMillis( );
		// save current page
		int currentPage = this.viewPager.getCurrentItem( );

		SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sharedPref.edit( );

		ed.putInt(indexKey, currentPage);
		ed.putLong(timeKey, time);

		// commit writes synchronously, so both values are stored before the activity stops.
		ed.commit( );

		super.onStop( );
	}

}
