package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsMidiProject;

/**
 * The project MIDI page's clear-all button (kind 15): drops every track's CC mappings, then the
 * page reloads the list it shows.
 */
public final class MidiProjectClickHandler implements View.OnClickListener {
    public final FragmentSettingsMidiProject fragment;
    public final byte kind;

    public MidiProjectClickHandler(FragmentSettingsMidiProject fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        GrooveboxController.get().sceneStateHolder.clearParamValues();
        ((MidiCcMappingsViewModel) this.fragment.viewModel.getValue()).loadMappings();
    }
}
