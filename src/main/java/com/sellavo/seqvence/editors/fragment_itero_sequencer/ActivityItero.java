package com.sellavo.seqvence.editors.fragment_itero_sequencer;

import android.os.Bundle;

import com.sellavo.seqvence.R;

import unnamed.InstrumentTabsFragment;
import unnamed.c51;
import unnamed.il;
import unnamed.t8;

public final class ActivityItero extends t8
{
    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_itero );
        // Only on a fresh start; after recreation the saved state is expected to bring the
        // fragment back, and adding it again would stack a duplicate.
        if ( savedInstanceState == null )
        {
            c51 fragmentManager = k();
            il fragmentTransaction = new il( fragmentManager );
            InstrumentTabsFragment fragment = new InstrumentTabsFragment();
            fragmentTransaction.i( R.id.drum_fragment_container, fragment, null );
            fragmentTransaction.d( false );
        }
    }
}
