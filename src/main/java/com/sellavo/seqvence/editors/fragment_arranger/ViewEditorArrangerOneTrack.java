/*
 * Arranger view for one module, where every track is drawn in the single colour of the engine
 * sequence's slot for moduleId. setModuleId alone does not change the colour; refreshColors must
 * run again to look up the new slot.
 */
package com.sellavo.seqvence.editors.fragment_arranger;

import android.content.Context;
import android.util.AttributeSet;

import sequencer.EngineSlot;
import app.AppContext;

public class ViewEditorArrangerOneTrack extends ArrangerView {

    private OneTrackViewModel viewModel;

    private int moduleId;
    private int trackColor;

    public ViewEditorArrangerOneTrack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns early when the engine, the sequence or the slot is missing, and keeps the previous
     * colour. Before the first successful lookup, that colour is the field default of 0.
     */
    private void updateColor() {
        if (AppContext.getInstance().engine == null) return;
        if (AppContext.getInstance().engine.getSequence() == null) return;
        EngineSlot slot = AppContext.getInstance().engine.getSequence().getSlot(moduleId);
        if (slot != null) {
            trackColor = colorProvider.getColor(slot.colorIndex, slot.shade);
        }
    }

    @Override
    protected ArrangerViewModel getVM() {
        return viewModel;
    }

    @Override
    protected int getTrackColor(int track) {
        // The track index is ignored, because this view shows only one module.
        return trackColor;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setViewModel(OneTrackViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void refreshColors() {
        updateColor();
    }
}
