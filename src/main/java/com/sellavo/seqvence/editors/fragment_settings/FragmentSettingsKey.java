/*
 * Edits the sequencer's key signature with two spinners, one for key name and one for key mode,
 * whose positions are the indices stored in KeySettings. The spinners start at the values held in
 * the groovebox's sequencer state. Selecting a different combination reveals the save button, and
 * saving replaces the state's KeySettings with a new one built from the two positions, then shows
 * a short toast.
 */
package com.sellavo.seqvence.editors.fragment_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.sellavo.seqvence.R;

import unnamed.ChartState;
import unnamed.GrooveboxController;
import unnamed.KeySettings;
import unnamed.NoteNameTable;
import androidx.fragment.app.Fragment;

public class FragmentSettingsKey extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    public Spinner keyNameSpinner;
    public Spinner keyModeSpinner;
    public Button saveButton;

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate( R.layout.fragment_settings_key_signature, container, false );
        ArrayAdapter keyNameAdapter;
        ArrayAdapter keyModeAdapter;

        keyNameSpinner = (Spinner)view.findViewById( R.id.keyname );
        // Spinner positions double as stored values, so the order of NoteNameTable.keyNames and
        // keyModes must match the indices kept in KeySettings.
        keyNameAdapter = new ArrayAdapter( getActivity(), android.R.layout.simple_spinner_item, NoteNameTable.keyNames );

        keyNameAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        keyNameSpinner.setAdapter( keyNameAdapter );
        keyNameSpinner.setOnItemSelectedListener( this );
        keyModeSpinner = (Spinner)view.findViewById( R.id.keymode );
        keyModeAdapter = new ArrayAdapter( getActivity(), android.R.layout.simple_spinner_item, NoteNameTable.keyModes );
        keyModeAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        keyModeSpinner.setAdapter( keyModeAdapter );
        keyModeSpinner.setOnItemSelectedListener( this );
        saveButton = (Button)view.findViewById( R.id.save );
        // Hidden until a selection differs from the stored key.
        saveButton.setVisibility( View.INVISIBLE );
        saveButton.setOnClickListener( this );

        KeySettings keySettings = GrooveboxController.get().sequencerState.keySettings;

        // Spinners also report this initial selection to onItemSelected; since it matches the
        // stored settings, the button stays hidden.
        keyNameSpinner.setSelection( keySettings.keyName );
        keyModeSpinner.setSelection( keySettings.keyMode );

        return view;
    }

    /* handlers */
    @Override
    public final void onClick( View view )
    {
        if ( view.getId() == R.id.save )
        {
            int selectedKeyName = keyNameSpinner.getSelectedItemPosition();
            int selectedKeyMode = keyModeSpinner.getSelectedItemPosition();
            // A fresh KeySettings object replaces the old one in the shared sequencer state rather
            // than being edited in place.
            KeySettings keySettings = new KeySettings( selectedKeyName, selectedKeyMode );
            ChartState chartState = GrooveboxController.get().sequencerState;

            chartState.keySettings = keySettings;

            Toast.makeText( getActivity(), 2131886375, Toast.LENGTH_SHORT ).show();
        }
    }

    @Override // spinner item was selected
    public final void onItemSelected( AdapterView parent, View view, int position, long id )
    {
        // Both spinners are read whichever one fired, so a change to either is compared as a pair,
        // e.g. stored 0/0 and a mode change to 1 shows the button.
        int selectedKeyName = keyNameSpinner.getSelectedItemPosition();
        int selectedKeyMode = keyModeSpinner.getSelectedItemPosition();
        KeySettings keySettings = GrooveboxController.get().sequencerState.keySettings;

        if ( keySettings.keyName != selectedKeyName || keySettings.keyMode != selectedKeyMode )
            saveButton.setVisibility( View.VISIBLE );
    }

    @Override
    public final void onNothingSelected( AdapterView parent )
    {
    }
}
