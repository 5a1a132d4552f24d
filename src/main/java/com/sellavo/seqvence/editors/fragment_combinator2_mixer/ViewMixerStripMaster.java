/*
 * A master mixer strip that builds its children through a view binding and hands the binding's
 * volume seek bar and VU meter view to the base class through the two getter overrides. Seek-bar
 * changes are delivered to this view, so the base class's seek-bar callbacks handle volume moves.
 */
package com.sellavo.seqvence.editors.fragment_combinator2_mixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.sellavo.seqvence.editors.view.ViewVuMeters;

import databinding.ViewMixerStripMasterBinding;

public final class ViewMixerStripMaster extends ViewMixerStripBase {
    private final ViewMixerStripMasterBinding binding;

    public ViewMixerStripMaster(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this strip as the parent makes the generated binding attach the inflated views
        // to it during inflation.
        ViewMixerStripMasterBinding c = ViewMixerStripMasterBinding.inflate(LayoutInflater.from(context), this);
        binding = c;
        binding.seekVolume.setOnSeekBarChangeListener(this);
        setOrientation(VERTICAL);
    }

    @Override
    protected SeekBar getSeekVolume() {
        SeekBar seekVolume = binding.seekVolume;
        return seekVolume;
    }

    @Override
    protected ViewVuMeters getViewVuMeters() {
        ViewVuMeters viewVuMeters = binding.viewVuMeters;
        return viewVuMeters;
    }
}
