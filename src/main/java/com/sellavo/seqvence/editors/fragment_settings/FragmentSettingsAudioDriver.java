/*
 * Lets the user pick the audio driver type from a radio group and saves the choice to the app's
 * shared preferences, then finishes the activity with a result saying the driver changed. Driver
 * types 3, 5 and 4 map to the drvoboe, drvaaudio and drvopensles buttons. onResume reads the
 * current type from the groovebox's sound generator into savedDriverType and checks the matching
 * button. The apply button is shown only while the checked type differs from savedDriverType, and
 * a performance-mode switch is shown only for type 4.
 */
package com.sellavo.seqvence.editors.fragment_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.SoundGenerator;

import unnamed.GrooveboxController;
import androidx.fragment.app.Fragment;

public class FragmentSettingsAudioDriver extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener
{
    /**
     * Driver type in use when the fragment last resumed; the apply button's visibility compares
     * the checked button against it.
     */
    public int savedDriverType;

    public RadioGroup driverGroup;
    public Button applyButton;

    @Override
    public final void onResume()
    {
        super.onResume();
        int driverType = GrooveboxController.get().soundGenerator.getDriverType();
        int viewId = -1;

        // Stored before check, so the onCheckedChanged call that check can trigger compares
        // against the new value.
        savedDriverType = driverType;
        if ( driverType == 3 )
            viewId = R.id.drvoboe;
        else if ( driverType == 5 )
            viewId = R.id.drvaaudio;
        else if ( driverType == 4 )
            viewId = R.id.drvopensles;

        // A type with no matching button passes -1, which clears the group's selection.
        driverGroup.check( viewId );
    }

    @Override
    public final View onCreateView
            (
                    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
            )
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate( R.layout.fragment_settings_audio_driver, container, false );
        SoundGenerator soundEngine;
        Switch switchWidget;
        int visibility;
        int selectedId;
        int selectedType;
        int currentValue;
        int targetValue;

        driverGroup = (RadioGroup)view.findViewById( R.id.drvGroup );
        driverGroup.setOnCheckedChangeListener( this );
        applyButton = view.findViewById( R.id.save );
        applyButton.setOnClickListener( this );
        soundEngine = GrooveboxController.get().soundGenerator;
        switchWidget = (Switch)view.findViewById( R.id.performance_mode );
        // Skipped when the layout has no such switch or the controller has no sound generator;
        // INVISIBLE keeps the switch's space in the layout.
        if ( switchWidget != null && soundEngine != null )
        {
            visibility = soundEngine.getDriverType() == 4 ? View.VISIBLE : View.INVISIBLE;

            switchWidget.setVisibility( visibility );
            if ( visibility == View.VISIBLE )
            {
                // The switch is only set when it differs from the engine's sustained performance
                // mode, e.g. engine on and switch off sets it checked.
                currentValue = soundEngine.isSustainedPerformanceMode() ? 1 : 0;
                targetValue = switchWidget.isChecked() ? 1 : 0;
                if ( targetValue != currentValue )
                    switchWidget.setChecked( currentValue == 1 );
            }
        }

        selectedId = driverGroup.getCheckedRadioButtonId();
        selectedType = -1;

        if ( selectedId == R.id.drvoboe )
            selectedType = 3;
        else if ( selectedId == R.id.drvaaudio )
            selectedType = 5;
        else if ( selectedId == R.id.drvopensles )
            selectedType = 4;

        // onResume runs after this method, so on first creation savedDriverType is still 0 here;
        // the check in onResume may then update the button through onCheckedChanged.
        applyButton.setVisibility( selectedType == savedDriverType ? View.INVISIBLE : View.VISIBLE );

        return view;
    }

    @Override
    public final void onCheckedChanged( RadioGroup group, int checkedId )
    {
        // Reads the group's checked id rather than checkedId; an unchecked group maps to -1.
        int selectedId = driverGroup.getCheckedRadioButtonId();
        int driverType = -1;

        if ( selectedId == R.id.drvoboe )
            driverType = 3;

        else if ( selectedId == R.id.drvaaudio )
            driverType = 5;

        else if ( selectedId == R.id.drvopensles )
            driverType = 4;

        applyButton.setVisibility( driverType == savedDriverType ? View.INVISIBLE : View.VISIBLE );
    }

    @Override
    public final void onClick( View view )
    {
        if ( view.getId() == R.id.save )
        {
            int selectedId = driverGroup.getCheckedRadioButtonId();
            int driverType = -1;

            if ( selectedId == R.id.drvoboe )
                driverType = 3;

            else if ( selectedId == R.id.drvaaudio )
                driverType = 5;

            else if ( selectedId == R.id.drvopensles )
                driverType = 4;

            // With nothing checked, type 4 is saved.
            if ( driverType == -1 )
                driverType = 4;

            // commit writes the preference synchronously, so the value is stored before the
            // activity finishes; only the preference is written here, and the sound generator
            // itself is left unchanged.
            getActivity().getSharedPreferences( getString( R.string.appprefs ), Context.MODE_PRIVATE )
                    .edit()
                    .putInt( getString( R.string.driver_type ), driverType )
                    .commit();

            Intent resultIntent = new Intent();

            // The result tells the launching activity that the driver setting is what changed.
            resultIntent.putExtra( "KEY_WHAT_CHANGED", "DRIVER" );
            getActivity().setResult( Activity.RESULT_OK, resultIntent );
            getActivity().finish();
        }
    }
}
