/*
 * Shows a title text that follows MidiAppViewModel's uiState LiveData. The view model is resolved
 * lazily from this fragment's own store. The observer is attached in onViewCreated to the view's
 * lifecycle, so updates stop when the view is destroyed and resume for a new view.
 */
package com.sellavo.seqvence.editors.fragment_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavo.seqvence.R;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import unnamed.MidiAppViewModel;
import unnamed.TextViewUpdater;

public final class FragmentSettingsMidiApp extends Fragment
{
    public final ViewModelLazy viewModel;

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
        LiveData eventChannel = ((MidiAppViewModel)viewModel.getValue()).uiState;
        LifecycleOwner owner = getViewLifecycleOwner();
        TextViewUpdater updater = new TextViewUpdater( text, (byte) 0 );

        // Observing with the view lifecycle owner rather than the fragment avoids stacking
        // observers each time the view is recreated.
        eventChannel.observe( owner, updater );
    }

    public FragmentSettingsMidiApp()
    {
        super();

        // The view model is created on the first getValue call, in this fragment's store.
        this.viewModel = new ViewModelLazy( Reflection.getOrCreateKotlinClass( MidiAppViewModel.class ), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras );
    }
}
