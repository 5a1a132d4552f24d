/*
 * Shows the activity_itero layout and, on first creation only, places an InstrumentTabsFragment
 * into its drum_fragment_container.
 */
package com.sellavo.seqvence.editors.fragment_itero_sequencer;

import android.os.Bundle;

import com.sellavo.seqvence.R;

import unnamed.InstrumentTabsFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityItero extends AppCompatActivity
{
    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_itero );
        // After recreation the fragment manager restores the fragment already in the container, so
        // replacing it again here would discard that restored instance and its state.
        if ( savedInstanceState == null )
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            InstrumentTabsFragment fragment = new InstrumentTabsFragment();
            fragmentTransaction.replace( R.id.drum_fragment_container, fragment, null );
            fragmentTransaction.commit();
        }
    }
}
