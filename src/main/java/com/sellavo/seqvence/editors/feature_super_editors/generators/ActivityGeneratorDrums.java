/*
 * Opens the drum kit editor by placing a KitCreatorFragment, given the launching intent's extras,
 * in the layout's container; when re-created it first checks that the intent's trackIndex still
 * names an existing track, and otherwise relaunches the app and finishes.
 */
package com.sellavo.seqvence.editors.feature_super_editors.generators;

import android.content.Intent;
import android.os.Bundle;

import unnamed.GrooveboxController;
import unnamed.AppFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.KitCreatorFragment;

public final class ActivityGeneratorDrums extends AppCompatActivity {
   public ActivityGeneratorDrums() {
      super(2131492896);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A missing index (-1) or one at or past the current track count leaves nothing to edit, so
      // the app's launch activity is started and this one closes without building any UI.
      if (savedInstanceState != null) {
         int trackIndex = this.getIntent().getIntExtra("trackIndex", -1);
         int trackCount = GrooveboxController.get().sequencerState.trackManager.tracks.size();
         if (trackIndex == -1 || trackIndex >= trackCount) {
            Intent restartIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            if (restartIntent != null) {
               restartIntent.addFlags(335544320);
               this.startActivity(restartIntent);
            }

            this.finish();
            return;
         }
      }

      this.getWindow().addFlags(128);
      // On re-creation the fragment manager restores the fragment already added, so adding another
      // here would stack a duplicate.
      if (savedInstanceState == null) {
         AppFragment fragment = new KitCreatorFragment();
         fragment.setArguments(this.getIntent().getExtras());
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.replace(2131296754, fragment, null);
         transaction.commit();
      }

   }
}
