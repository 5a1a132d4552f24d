/*
 * Inflates the project MIDI settings layout and, once its view exists, binds a TextViewUpdater to
 * the resultLog LiveData of a MidiCcMappingsViewModel held in this fragment's own view model
 * store. The observer lives only as long as the fragment's view, and the clear-all button gets a
 * MidiProjectClickHandler bound to this fragment.
 */
package com.sellavo.seqvence.editors.fragment_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sellavo.seqvence.R;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import unnamed.MidiCcMappingsViewModel;
import unnamed.MidiProjectClickHandler;
import unnamed.TextViewUpdater;

/**
 * Shows the project MIDI CC mapping title, driven by MidiCcMappingsViewModel's resultLog, and wires
 * the clear-all button.
 */
public final class FragmentSettingsMidiProject extends Fragment
{
    public final ViewModelLazy viewModel;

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
        // getValue creates or fetches the view model here, so it must run while the fragment is
        // attached and has a store and factory.
        LiveData eventChannel = ((MidiCcMappingsViewModel)viewModel.getValue()).resultLog;
        LifecycleOwner owner = getViewLifecycleOwner();
        TextViewUpdater updater = new TextViewUpdater( text, (byte) 1 );

        // Because it is tied to the view lifecycle, the observer is removed when the view is
        // destroyed, so recreating the view does not leave duplicate observers.
        eventChannel.observe( owner, updater );

        button.setOnClickListener( new MidiProjectClickHandler(this, (byte) 15 ));
    }

    public FragmentSettingsMidiProject()
    {
        super();

        // The view model is created on the first getValue call, in this fragment's store.
        this.viewModel = new ViewModelLazy( Reflection.getOrCreateKotlinClass( MidiCcMappingsViewModel.class ), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras );
    }
}
