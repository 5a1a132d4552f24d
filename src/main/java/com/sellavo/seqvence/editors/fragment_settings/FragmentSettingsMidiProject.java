package com.sellavo.seqvence.editors.fragment_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sellavo.seqvence.R;

import unnamed.ArgsFactory;
import unnamed.MidiCcMappingsViewModel;
import unnamed.MidiProjectClickHandler;
import unnamed.ProjectProviderSwitch;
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
 * Shows the project MIDI CC mapping title, driven by MidiCcMappingsViewModel's uiState, and wires
 * the clear-all button.
 */
public final class FragmentSettingsMidiProject extends Fragment
{
    public final bw viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate( R.layout.fragment_settings_midi_project, container, false );

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        TextView text = (TextView) view.findViewById( R.id.text_project_title );
        View button = (Button) view.findViewById( R.id.btn_clear_all );
        n52 eventChannel = ((MidiCcMappingsViewModel)viewModel.getValue()).uiState;
        ua1 owner = getViewLifecycleOwner();
        TextViewUpdater updater = new TextViewUpdater( text, (byte) 1 );

        // Updates are registered against owner, and updater writes them into text.
        eventChannel.e( owner, new TaggedDelegate( updater, (byte) 5 ) );

        // The handler keeps a reference to this fragment.
        button.setOnClickListener( new MidiProjectClickHandler(this, (byte) 15 ));
    }

    public FragmentSettingsMidiProject()
    {
        super();

        // One holder, lazy, feeds the getter, the factory getter and the args factory, so all
        // three resolve the view model from the same source.
        ProjectProviderSwitch fragmentProvider = new ProjectProviderSwitch( this, (byte) 0 );
        ProjectProviderSwitch ownerProvider = new ProjectProviderSwitch( fragmentProvider, (byte) 1 );
        ks1 lazy = vz.u( rs1.NONE, ownerProvider );
        ov viewModelClass = kl2.a( MidiCcMappingsViewModel.class );
        StateGetter getter = new StateGetter( lazy, (byte) 4 );
        StateGetter factoryGetter = new StateGetter( lazy, (byte) 5 );
        ArgsFactory argsFactory = new ArgsFactory( this, lazy, (byte) 28 );

        // Assigned in the constructor, so viewModel exists before t0 reads it.
        this.viewModel = new bw( viewModelClass, getter, argsFactory, factoryGetter );
    }
}
