/*
 * Master cell of the track selector: a title-only cell with no icon, painted a fixed highlight
 * colour when selected and the default colour otherwise.
 */
package com.sellavo.seqvence.editors.fragment_track_selector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class ViewSelectoCellMaster extends CellBase {

    public ViewSelectoCellMaster(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_selector_cell_master, this);

        // This layout has no icon, so nothing here may use icon.
        icon = null;
        title = findViewById(R.id.textTrackTitle);
        defaultColor = context.getResources().getColor(R.color.colorPrimary05);

        // Clicks on the frame go to CellBase's click handling through this view.
        findViewById(R.id.frame).setOnClickListener(this);
    }

    public void updateColors() {

        // The selected colour is reloaded on every call, so any colour set earlier through
        // setColor has no effect on this cell.
        selectedColor = getContext().getResources().getColor(R.color.color1_500);
        setBackgroundColor(selected ? selectedColor : defaultColor);
        title.setTextColor(0xFFFFFFFF);
    }
}
