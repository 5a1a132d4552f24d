/*
 * Track cell of the selector: shows the track's number and an icon chosen from its colour index,
 * paints the background in the selected or default colour, and can swap its title for a tip text.
 */
package com.sellavo.seqvence.editors.fragment_track_selector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

import h3.ColorUtils;

public class ViewSelectorCellNormal extends CellBase {

    TextView tipView;

    public ViewSelectorCellNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_selector_cell_normal, this);

        icon = (ImageView) findViewById(R.id.imgTrackIcon);
        title = (TextView) findViewById(R.id.textTrackTitle);
        // The tip view is shown only through setTipVisible; updateColors never touches it.
        tipView = findViewById(R.id.textTip);
        defaultColor = context.getResources().getColor(R.color.colorPrimary05);

        findViewById(R.id.frame).setOnClickListener(this);
    }

    public void updateColors() {

        int backgroundColor = selected ? selectedColor : defaultColor;
        // The icon resource is chosen by ColorUtils from the cell's colour index for white
        // foreground drawing.
        int iconResId = ColorUtils.iconFor(0xFFFFFFFF, colorIndex);

        setBackgroundColor(backgroundColor);
        title.setTextColor(0xFFFFFFFF);
        icon.setImageResource(iconResId);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    /**
     * The title is made INVISIBLE rather than GONE, so it keeps its space and the cell does not
     * change size while the tip shows.
     */
    public void setTipVisible(boolean visible) {

        if(visible) {
            tipView.setVisibility(VISIBLE);
            title.setVisibility(INVISIBLE);
        } else {
            tipView.setVisibility(GONE);
            title.setVisibility(VISIBLE);
        }
    }
}
