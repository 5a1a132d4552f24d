package com.sellavo.seqvence.editors.fragment_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavo.seqvence.R;

import unnamed.ArgsFactory;
import unnamed.FragmentProviderSwitch;
import unnamed.MidiAppViewModel;
import unnamed.StateGetter;
import unnamed.TaggedDelegate;
import unnamed.TextViewUpdater;
import unnamed.bw;
import androidx.fragment.app.Fragment;
import unnamed.kl2;
import unnamed.ks1;
import unnamed.n52;
import unnamed.ov;
import unnamed.rs1;
import unnamed.ua1;
import unnamed.vz;

/**
 * Shows the MIDI app title, driven by MidiAppViewModel's uiState.
 */
public final class FragmentSettingsMidiApp extends Fragment
{
    public final bw viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate( R.layout.fragment_settings_midi_app, container, false );

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        TextView text = (TextView) view.findViewById( R.id.text_title );
        n52 eventChannel = ((MidiAppViewModel)viewModel.getValue()).uiState;
        ua1 owner = getViewLifecycleOwner();
        TextViewUpdater updater = new TextViewUpdater( text, (byte) 0 );

        // Updates are registered against owner, and updater writes them into text.
        eventChannel.e( owner, new TaggedDelegate( updater, (byte) 4 ) );
    }

    public FragmentSettingsMidiApp()
    {
        super();

        // One holder, lazy, feeds the getter, the factory getter and the args factory, so all
        // three resolve the view model from the same source.
        FragmentProviderSwitch fragmentProvider = new FragmentProviderSwitch( this, (byte) 28 );
        FragmentProviderSwitch ownerProvider = new FragmentProviderSwitch( fragmentProvider, (byte) 29 );
        ks1 lazy = vz.u( rs1.NONE, ownerProvider );
        ov viewModelClass = kl2.a( MidiAppViewModel.class );
        StateGetter getter = new StateGetter( lazy, (byte) 2 );
        StateGetter factoryGetter = new StateGetter( lazy, (byte) 3 );
        ArgsFactory argsFactory = new ArgsFactory( this, lazy, (byte) 27 );

        // Assigned in the constructor, so viewModel exists before t0 reads it.
        this.viewModel = new bw( viewModelClass, getter, argsFactory, factoryGetter );
    }
}
