/*
 * Arranger view that takes its view model and per-track colours from a MultitrackViewModel.
 * setViewModel must be called first, because getTrackColor and refreshColors use the model without
 * a null check.
 */
package com.sellavo.seqvence.editors.fragment_arranger;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ViewEditorArrangerMultitrack extends ArrangerView {

    MultitrackViewModel viewModel;

    public ViewEditorArrangerMultitrack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ArrangerViewModel getVM() {
        return viewModel;
    }

    @Override
    protected int getTrackColor(int track) {
        // Any index outside the colour array, including a negative one, falls back to black.
        return (track >= 0 && track < viewModel.trackColors.length) ? viewModel.trackColors[track] : Color.BLACK;
    }

    public void setViewModel(MultitrackViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void refreshColors() {
        // The model is refreshed before the provider's colours are applied to it.
        viewModel.refresh();
        viewModel.applyColors(colorProvider);
    }
}
