package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

import unnamed.NamePickerFragment;

/**
 * The demo songs (drawer entry nav_song), opened through ActivityMain's songsLauncher: the picked
 * song's name comes back as key_result_name.
 */
public final class ActivitySongs extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_song_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, NamePickerFragment.newInstance(NamePickerFragment.KIND_SONGS)).commit();
        }
    }
}
