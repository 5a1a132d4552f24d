/*
 * Note editor that switches between two fragment types using an int saved in this activity's
 * private preferences under "KEY_EDITOR_TYPE". A value of 0, which is also the default, selects
 * NotesEditorFragment and the chromatic menu; any other value selects DetailFragment and the scale
 * menu. The toggle menu item writes the other value and restarts the activity with the same
 * intent, so onCreate and onCreateOptionsMenu read the new choice.
 */
package com.sellavo.seqvence.editors.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.NotesEditorFragment;
import unnamed.DetailFragment;

public class ActivityPianoRollToggle extends BaseFragmentActivity {

    /**
     * Any non-zero stored value counts as the second type, so toggling from it always writes 0.
     * For example, a stored 0 becomes 1, and after the restart the screen shows DetailFragment
     * with the scale menu.
     */
    private void toggleEditorType() {
        if (getPreferences(MODE_PRIVATE).getInt("KEY_EDITOR_TYPE", 0) == 0) {
            getPreferences(MODE_PRIVATE).edit().putInt("KEY_EDITOR_TYPE", 1).commit();
            Intent intent = getIntent();
            finish();
            // Starting the same intent again re-runs onCreate with no saved state, which is what
            // lets a different fragment be added under the same tag.
            startActivity(intent);
        } else {
            getPreferences(MODE_PRIVATE).edit().putInt("KEY_EDITOR_TYPE", 0).commit();
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (savedInstanceState == null) {
            Fragment fragment;
            // Reads the same key and default as onCreateOptionsMenu, so the fragment and the menu
            // always agree.
            if (getPreferences(MODE_PRIVATE).getInt("KEY_EDITOR_TYPE", 0) == 0) {
                fragment = new NotesEditorFragment();
            } else {
                fragment = new DetailFragment();
            }

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentPianoRoll")
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuRes;
        // Picks the menu that matches the fragment chosen in onCreate; the chromatic menu goes
        // with the stored 0, and the scale menu with any other value.
        if (getPreferences(MODE_PRIVATE).getInt("KEY_EDITOR_TYPE", 0) == 0)
            menuRes = R.menu.menu_activity_pianoroll_chromatic;
        else
            menuRes = R.menu.menu_activity_pianoroll_scale;
        getMenuInflater().inflate(menuRes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The toggle item is expected only in the inflated menus; selecting it stores the switch
        // and restarts the screen.
        if (id == R.id.action_toggle_pianoroll) {
            toggleEditorType();

            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


}
