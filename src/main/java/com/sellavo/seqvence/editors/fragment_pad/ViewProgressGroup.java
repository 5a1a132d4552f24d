/*
 * Stacks the measure ruler and the playhead line from one inflated layout and acts as the single
 * facade for both. Measure count calls go to the ruler and progress or active calls go to the
 * playhead, so callers never touch either child directly.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import co.seqvence.seqvence2.pad.free.R;

public class ViewProgressGroup extends FrameLayout {

    private ViewProgress progressView;
    private ViewProgressBk progressBk;

    public ViewProgressGroup(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.view_pad_progress, this);

        progressBk = findViewById(R.id.viewBk);
        progressView = findViewById(R.id.viewProgress);

    }

    /**
     * The measure count is held only by the ruler view, so this reads it from there.
     */
    public int getNumMeasures() {
        return progressBk.getNumMeasures();
    }

    public void setActive(boolean value) {
        progressView.setActive(value);
    }

    public void setNumMeasures(int value) {
        progressBk.setNumMeasures(value);
    }

    public void setProgress(float value) {
        progressView.setProgress(value);
    }
}
