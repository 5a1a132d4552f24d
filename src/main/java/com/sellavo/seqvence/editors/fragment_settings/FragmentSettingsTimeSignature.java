/*
 * Edits the sequencer clock's time signature with three NumberPickers whose values are indices
 * into the numerators, denominators and subdivisions arrays. readSignature turns the picker
 * indices into a ClockState and setSignature does the reverse. updateSaveButton shows the save
 * button only while that ClockState differs from the clock in the shared sequencer state. Picker
 * state survives recreation through the saved instance bundle, which holds the actual values
 * rather than indices. The apply button opens a preset list and the save button opens a
 * confirmation dialog, both handing the choice to helper listeners.
 */
package com.sellavo.seqvence.editors.fragment_settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.sellavo.seqvence.R;

import java.util.Arrays;
import java.util.Collection;

import unnamed.ChartState;
import unnamed.ClockState;
import unnamed.DialogClickHandler;
import unnamed.ListenerDispatcher;
import unnamed.DismissDialogListener;
import unnamed.GrooveboxController;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class FragmentSettingsTimeSignature extends Fragment implements View.OnClickListener, NumberPicker.OnValueChangeListener
{
    static public final int DEFAULT_INDEX = 0;

    /**
     * Allowed values in picker order: 15 numerators from 2 to 16, denominators 4 and 8, and
     * subdivisions 2 to 4.
     */
    public final int numerators[] =  {  2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
    public final int denominators[] = {  4, 8 };
    public final int subdivisions[] = {  2, 3, 4 };
    /**
     * Six preset signatures, rebuilt each time the view is created.
     */
    public ClockState[] presets;

    public NumberPicker numeratorPicker;
    public NumberPicker denominatorPicker;
    public NumberPicker subdivisionPicker;

    /**
     * The groovebox's sequencer state, fetched in onCreateView; updateSaveButton needs it set
     * before the first value change.
     */
    public ChartState settings;

    public final ClockState readSignature()
    {
        // Picker values are indices, e.g. 2, 1 and 0 give 4/8 with subdivision 2.
        int numeratorIndex = numeratorPicker.getValue();
        int denominatorIndex = denominatorPicker.getValue();
        int subdivisionIndex = subdivisionPicker.getValue();
        int n = numerators[numeratorIndex];
        int d = denominators[denominatorIndex];
        int s = subdivisions[subdivisionIndex];

        return new ClockState( n, d, s );
    }

    public final void updateSaveButton()
    {
        ClockState s = readSignature();
        ClockState w = settings.clock;

        // Relies on ClockState.equals for the comparison.
        int visibility = !s.equals( w ) ? View.VISIBLE : View.INVISIBLE;
        // getView is null until onCreateView has returned, so calls before then change nothing.
        View view = getView();

        if ( view != null )
        {
            Button button = (Button) view.findViewById( R.id.save );

            if ( button != null )
                button.setVisibility( visibility );
        }
    }

    public final void setSignature( int numerator, int denominator, int subdivisions )
    {
        int selectedNumeratorValue = -1;
        int selectedDenominatorValue = -1;
        int selectedSubdivisionValue = -1;

        // Each loop finds the index of the requested value, e.g. 5/4 with subdivision 3 gives
        // indices 3, 0 and 1.
        for ( int index = 0; index < numerators.length; ++ index )
        {
            if ( numerators[index] == numerator )
            {
                selectedNumeratorValue = index;
                break;
            }
        }

        for ( int index = 0; index < denominators.length; ++ index )
        {
            if ( denominators[index] == denominator )
            {
                selectedDenominatorValue = index;
                break;
            }
        }

        // The parameter shadows the field, hence the explicit this.
        for ( int index = 0; index < this.subdivisions.length; ++ index )
        {
            if ( this.subdivisions[index] == subdivisions )
            {
                selectedSubdivisionValue = index;
                break;
            }
        }

        // If any value is not offered, e.g. a numerator of 17, all three pickers are left as they
        // are.
        if ( selectedNumeratorValue != -1 && selectedDenominatorValue != -1 && selectedSubdivisionValue != -1 )
        {
            numeratorPicker.setValue( selectedNumeratorValue );
            denominatorPicker.setValue( selectedDenominatorValue );
            subdivisionPicker.setValue( selectedSubdivisionValue );
        }
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout for this fragment
        int i;

        presets = new ClockState[6];
        presets[0x0] = new ClockState( 4, 4, 4 );
        presets[0x1] = new ClockState( 4, 4, 3 );
        presets[0x2] = new ClockState( 3, 4, 4 );
        presets[0x3] = new ClockState( 6, 8, 2 );
        presets[0x4] = new ClockState( 7, 8, 2 );
        presets[0x5] = new ClockState( 9, 8, 2 );

        View root = inflater.inflate( R.layout.fragment_settings_time_signature, container, false );

        root.findViewById( R.id.apply ).setOnClickListener( this );
        numeratorPicker = (NumberPicker)root.findViewById( R.id.numerator );
        denominatorPicker = (NumberPicker)root.findViewById( R.id.denominator );
        subdivisionPicker = (NumberPicker)root.findViewById( R.id.subdivisions );
        numeratorPicker.setOnValueChangedListener( this );
        denominatorPicker.setOnValueChangedListener( this );
        subdivisionPicker.setOnValueChangedListener( this );

        String[] items = new String[numerators.length];

        for ( i = 0; i < numerators.length; ++ i )
            items[i] = String.valueOf( numerators[i] );

        // The minimum stays at its default of 0, so the picker range is exactly the array indices;
        // the max is set before setDisplayedValues, whose array must cover the whole range.
        numeratorPicker.setMaxValue( numerators.length - 1 );
        numeratorPicker.setDisplayedValues( items );
        items = new String[denominators.length];

        for ( i = 0; i < denominators.length; ++ i )
            items[i] = String.valueOf( denominators[i] );

        denominatorPicker.setMaxValue( denominators.length - 1 );
        denominatorPicker.setDisplayedValues( items );

        items = new String[subdivisions.length];

        for ( i = 0; i < subdivisions.length; ++ i )
            items[i] = String.valueOf( subdivisions[i] );

        subdivisionPicker.setMaxValue( subdivisions.length - 1 );
        subdivisionPicker.setDisplayedValues( items );

        Button saveBtn = (Button)root.findViewById( R.id.save );

        // The save button is optional in the layout; when present, it shares this click handler
        // with the apply button.
        if ( saveBtn != null )
            saveBtn.setOnClickListener( this );

        settings = GrooveboxController.get().sequencerState;

        // On first creation the pickers show the stored clock; after recreation the saved values
        // win, falling back to the stored clock for any missing key.
        if ( savedInstanceState == null )
        {
            ClockState w = settings.clock;

            // Setting picker values in code does not notify the change listener, so the save
            // button's first state is set later by onViewCreated.
            setSignature( w.numerator, w.denominator, w.subdivision );
        }
        else
        {
            ClockState w = settings.clock;
            int n;
            int d;
            int s;

            n = savedInstanceState.getInt( "num", w.numerator );
            d = savedInstanceState.getInt( "denom", w.denominator );
            s = savedInstanceState.getInt( "subdiv", w.subdivision );
            setSignature( n, d, s );
        }

        return root;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
    }

    /* handlers */
    @Override
    public final void onClick( View view )
    {
        if ( view.getId() == R.id.apply )
        {
            // Preset labels come from a string array resource, and the tapped row's index is
            // passed to the ListenerDispatcher.
            String[] presetLabels = getResources().getStringArray( R.array.time_sig_presets );
            Context context = requireContext();
            String title = getString( R.string.preset_title );
            Collection collection = Arrays.asList( presetLabels );
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder( context );

            builder.setTitle( title );

            CharSequence[] labels = (CharSequence[]) collection.toArray( new String[0] );

            // The lambda adapts the dialog's click callback, forwarding only the tapped row index.
            ListenerDispatcher presetCallback = new ListenerDispatcher( this, (byte) 9 );
            builder.setItems( labels, ( dialog, which ) -> presetCallback.invoke( which ) );

            DismissDialogListener cancelListener = new DismissDialogListener( (byte) 7 );

            builder.setNegativeButton( "Cancel", cancelListener );
            builder.show();
        }
        else if ( view.getId() == R.id.save )
        {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder( requireContext() );

            // Confirmation dialog: its positive button hands off to a DialogClickHandler bound to
            // this fragment, and its negative button to a DismissDialogListener.
            dialog.setTitle( 2131886552 );
            dialog.setMessage( 2131886234 );
            dialog.setPositiveButton( 2131886490, new DialogClickHandler( this, (byte) 7 ) );
            dialog.setNegativeButton( 2131886171, new DismissDialogListener( (byte) 18 ) );
            dialog.show();
        }
    }

    @Override
    public final void onValueChange( NumberPicker picker, int oldVal, int newVal )
    {
        // Any picker change re-evaluates whether the save button should show.
        updateSaveButton();
    }

    @Override
    public final void onSaveInstanceState( Bundle bundle )
    {
        // Actual values, not picker indices, are saved, so setSignature maps them back to indices
        // on restore.
        ClockState signature = readSignature();

        bundle.putInt( "num", signature.numerator );
        bundle.putInt( "denom", signature.denominator );
        bundle.putInt( "subdiv", signature.subdivision );
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        // Runs once getView is available, setting the save button's first visibility, which
        // onCreateView could not do.
        updateSaveButton();
    }
}
